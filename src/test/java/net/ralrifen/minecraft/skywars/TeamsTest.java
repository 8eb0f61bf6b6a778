package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TeamsTest extends ServerTest {

    @Test
    void playersChangeTeamAndCannotHurtTheirMates() {
        createArenas();
        // Players fill the teams in join order: ana goes to #1 and beto to #2.
        String out = joinArena("Equipos", "ana", "beto");
        assertTrue(out.contains("[ana] ana se unió al equipo #1\n[ana] title: Equipo: 1 / Cambia con /team <id>"), out);
        assertTrue(out.contains("[beto] beto se unió al equipo #2"), out);

        // Once ana is on beto's team, her list name carries [2] and her hit leaves beto at 20
        // health.
        out = output("perm ana ralrifen.skywars.command.team", "ana /team 2", "look ana", "hit ana beto", "look beto");
        assertTrue(out.contains("[beto] ana se cambió al equipo #2\n[ana] ana se cambió al equipo #2\n"
                + "[ana] title: Equipo: 2 / Cambia con /team <id>\n[ana] Cambiaste de equipo!"), out);
        assertTrue(out.contains("[look] ana in Equipos-1 at -2.5 64.0 0.5, ADVENTURE, health 20.0, food 20, held slot 0, list name [2]ana"), out);
        assertTrue(out.contains("[ana] No puedes atacar a tu compañero de equipo!"), out);
        assertTrue(out.contains("[look] beto in Equipos-1 at -2.5 64.0 0.5, ADVENTURE, health 20.0"), out);
    }

    @Test
    void teamChangesAreRefused() {
        createArenas();
        joinArena("Equipos", "ana", "beto");
        // caro joins the running instance Equipos-1 directly and lands on team #1 with ana.
        joinArena("Equipos-1", "caro");
        joinArena("Isla", "dani");
        run("perm ana ralrifen.skywars.command.team", "perm beto ralrifen.skywars.command.team", "perm dani ralrifen.skywars.command.team");
        // Team 1 is full at two, there is no team 9, "x" is not a number, no argument shows the
        // usage, dani is in a solo arena, and admin is not in a game.
        String out = output("caro /team 2", "beto /team 1", "ana /team 9", "ana /team x", "ana /team", "dani /team 1", "admin /team 1");
        assertTrue(out.contains("[caro] No tienes permiso! Consigue un rango VIP para usar esto."), out);
        assertTrue(out.contains("[beto] Ese equipo está lleno!"), out);
        assertTrue(out.contains("[ana] Ese equipo no existe!\n[ana] Escribe un número válido!\n[ana] Usa: /team <id>!"), out);
        assertTrue(out.contains("[dani] Esto sólo funciona en Skywars por equipos!"), out);
        assertTrue(out.contains("[admin] No estás en una partida!"), out);

        // After ten seconds the game has started, so team changes are closed. Asking for your own
        // team is refused first.
        out = output("beto /team 2", "wait 10", "ana /team 2");
        assertTrue(out.contains("[beto] Ya estás en ese equipo!"), out);
        assertTrue(out.contains("[ana] Ya no puedes cambiar de equipo!"), out);
    }

    @Test
    void theLastTeamWithPlayersAliveWins() {
        createArenas();
        joinArena("Equipos", "ana", "beto");
        joinArena("Equipos-1", "caro");
        // caro's death still leaves one player on each team, so there is no winner yet.
        String out = output("wait 10", "die caro");
        assertTrue(out.contains("[ana] Cofres establecidos: NORMAL"), out);
        assertFalse(out.contains("ganó la partida"), out);

        // With beto dead, team #1 wins, and caro gets the victory title even though she is dead.
        // The winner turns CREATIVE and the loser SPECTATOR.
        out = output("die beto", "look ana", "look beto");
        assertTrue(out.contains("[ana] title: ¡VICTORIA! / Tu equipo fue el último en pie"), out);
        assertTrue(out.contains("[caro] title: ¡VICTORIA! / Tu equipo fue el último en pie"), out);
        assertTrue(out.contains("[beto] El equipo #1 ganó la partida!"), out);
        assertTrue(out.contains("[look] ana in Equipos-1 at 3.5 64.0 0.5, CREATIVE"), out);
        assertTrue(out.contains("[look] beto in Equipos-1 at -2.5 64.0 0.5, SPECTATOR"), out);

        // Five seconds after the win, players are back in the lobby and the Equipos-1 world is
        // gone.
        out = output("wait 5", "look caro", "worlds");
        assertTrue(out.contains("[look] caro in world at 0.0 64.0 0.0, ADVENTURE"), out);
        assertFalse(out.contains("Equipos-1"), out);
    }
}
