/*
 * Plays solo and team games on the arenas made by createArenas and checks how a game ends: the
 * last player alive, a player leaving, the time running out and an admin forcing the end. Each
 * ending is followed by the players' return to the lobby and the removal of the game world, named
 * after the arena with "-1" added.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class GameEndTest extends ServerTest {

    /**
     * Two players join Isla and ana, given the start permission, starts it at once; the wait lets
     * the game begin before the steps that follow.
     */
    private void startSolo() {
        createArenas();
        joinArena("Isla", "ana", "beto");
        run("perm ana ralrifen.skywars.command.start", "ana /start", "wait 1");
    }

    @Test
    void theLastPlayerAliveWinsAndEveryoneGoesBackToTheLobby() {
        startSolo();
        // Beto's health of 18.0 after one hit shows the game is running; his death leaves ana
        // alone, so she wins and he becomes a spectator.
        String out = output("break ana 5 64 5", "block Isla-1 5 64 5", "hit ana beto", "look beto", "die beto", "look beto", "look ana");
        assertTrue(out.contains("[look] block Isla-1 5 64 5: CHEST"), out);
        assertTrue(out.contains("[look] beto in Isla-1 at -2.5 64.0 0.5, SURVIVAL, health 18.0"), out);
        assertTrue(out.contains("[ana] beto died"), out);
        assertTrue(out.contains("[ana] Ganaste la partida!\n[ana] title: ¡VICTORIA! / Fuiste el último en pie\n"
                + "[beto] El ganador es ana!\n[beto] Suerte para la próxima!"), out);
        assertTrue(out.contains("[look] beto in Isla-1 at -2.5 64.0 0.5, SPECTATOR"), out);
        assertTrue(out.contains("[look] ana in Isla-1 at 3.5 64.0 0.5, CREATIVE"), out);

        // The game world is still there four time units after the win and gone after the fifth,
        // when both players are back in the lobby in adventure mode.
        assertTrue(output("wait 4", "worlds").contains("[look] world Isla-1"));
        out = output("wait 1", "look ana", "look beto", "worlds");
        assertTrue(out.contains("[look] ana in world at 0.0 64.0 0.0, ADVENTURE"), out);
        assertTrue(out.contains("[look] beto in world at 0.0 64.0 0.0, ADVENTURE"), out);
        assertTrue(out.contains("[look]   Bienvenido al Lobby"), out);
        assertFalse(out.contains("Isla-1"), out);
    }

    @Test
    void aPlayerLeavingAPlayingGameLeavesTheOtherTheWinner() {
        startSolo();
        joinArena("Isla", "caro", "dani");
        // Caro and dani's game was never started, so a death there names no winner.
        String out = output("die dani");
        assertFalse(out.contains("Ganaste la partida!"), out);

        out = output("beto /leave");
        assertTrue(out.contains("[beto] Saliendo de la partida..."), out);
        assertTrue(out.contains("[ana] Ganaste la partida!"), out);
    }

    @Test
    void whenTheTimeRunsOutOnePlayerIsKeptAndTheRestAreKilled() {
        createArenas();
        joinArena("Isla", "ana", "beto");
        // With maxGameTime at its default the countdown prints 09:00, an elapsed 05:00 and 00:10,
        // but the game has not run out yet.
        String out = output("wait 11", "wait 589");
        assertTrue(out.contains("[ana] Tiempo restante: 09:00"), out);
        assertTrue(out.contains("[ana] Tiempo transcurrido: 05:00"), out);
        assertTrue(out.contains("[ana] Tiempo restante: 00:10"), out);
        assertFalse(out.contains("Se acabó el tiempo!"), out);

        // Eleven more units end the game: one player is killed at random and the other is named
        // the winner.
        out = output("wait 11");
        assertTrue(out.contains("Tiempo restante: 00:01"), out);
        assertTrue(out.contains("] Se acabó el tiempo! Fuiste eliminado al azar."), out);
        assertTrue(out.contains("] Ganaste la partida!"), out);
        assertTrue(out.contains("] El ganador es "), out);

        // The team game reaches the same random end and its winner gets the team subtitle; five
        // units later its world is removed.
        out = joinArena("Equipos", "caro", "dani") + "\n" + output("wait 615");
        assertTrue(out.contains("] Se acabó el tiempo! Fuiste eliminado al azar."), out);
        assertTrue(out.contains("] title: ¡VICTORIA! / Tu equipo fue el último en pie"), out);
        assertFalse(output("wait 5", "worlds").contains("Equipos-1"));
    }

    @Test
    void anAdminForcesTheEnd() {
        startSolo();
        // beto lacks the end permission and the admin is not in a game; ana, once given the
        // permission, ends the game, which leaves beto a spectator until everyone returns to the
        // lobby.
        String out = output("beto /end", "admin /end", "perm ana ralrifen.skywars.command.end", "ana /end", "look beto");
        assertTrue(out.contains("[beto] No tienes permiso para hacer esto!"), out);
        assertTrue(out.contains("[admin] No estás en una partida!"), out);
        assertTrue(out.contains("[ana] Un administrador terminó la partida!\n[beto] sound: ANVIL_BREAK\n[beto] Un administrador terminó la partida!"), out);
        assertTrue(out.contains("[look] beto in Isla-1 at -2.5 64.0 0.5, SPECTATOR"), out);

        out = output("wait 5", "look ana", "worlds");
        assertTrue(out.contains("[look] ana in world at 0.0 64.0 0.0, ADVENTURE"), out);
        assertFalse(out.contains("Isla-1"), out);
    }
}
