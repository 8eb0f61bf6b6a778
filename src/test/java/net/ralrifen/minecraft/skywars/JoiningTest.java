/*
 * Drives a running server through console lines and checks how players get into arenas: by /join,
 * through the compass map selector menus, and as spectators of a full game. It also covers the
 * per-mode selector setting, queueing while a world cannot load, the start countdown rules, and
 * the sidebar and tablist in the lobby and in a game. Each test first builds both arenas through
 * createArenas. Each assertion then looks for a substring of the printed lines and passes the
 * whole output as the message, so a failure shows everything that was printed.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.time.LocalDateTime;

import net.ralrifen.minecraft.skywars.utils.BoardUtils;

import org.junit.jupiter.api.Test;

class JoiningTest extends ServerTest {

    @Test
    void playersJoinByCommandAndByTheCompassMenusAndSpectateAFullGame() {
        createArenas();
        // ana is the first to join Isla, so she gets the instance Isla-1 and the first saved
        // spawn, 3 64 0, centered on the block as 3.5 and 0.5. The blocks below and beside that
        // spawn must be glass, which forms the cage that holds her until the start.
        String out = joinArena("Isla", "ana") + "\n" + output("look ana", "block Isla-1 3 62 0", "block Isla-1 4 64 0");
        assertTrue(out.contains("[ana] Entraste a la cola, cargando la partida..."), out);
        assertTrue(out.contains("[ana] Partida encontrada! Entrando..."), out);
        assertTrue(out.contains("[look] ana in Isla-1 at 3.5 64.0 0.5, ADVENTURE"), out);
        // The waiting-room hotbar replaces the lobby items, and the bed in slot 8 is the leave
        // item that LeavingTest uses.
        assertTrue(out.contains("[look]   0: ANVIL x1 \"Elegir un kit\"\n[look]   1: CHEST x1 \"Votar\"\n"
                + "[look]   2: REDSTONE x1 \"Elegir efecto\"\n[look]   8: BED x1 \"Salir\""), out);
        assertTrue(out.contains("[look] block Isla-1 3 62 0: GLASS\n[look] block Isla-1 4 64 0: GLASS"), out);

        // beto uses the compass in slot 0 and walks the selector menus. clickItem reads each
        // item's slot from look, because the slots in these menus are not fixed.
        out = output("join beto", "wait 1", "hold beto 0", "use beto");
        out = String.join("\n", out, clickItem("beto", "Selector de Mapas"), clickItem("beto", "Solo"), clickItem("beto", "Isla"),
                output("wait 1", "look beto"));
        assertTrue(out.contains("[beto] Partida encontrada! Entrando..."), out);
        // Isla has two spawns, so beto fills the game at 2/2 and takes the second spawn, -3 64 0.
        assertTrue(out.contains("[ana] beto se unió a la partida (2/2)"), out);
        assertTrue(out.contains("[look] beto in Isla-1 at -2.5 64.0 0.5, ADVENTURE"), out);

        // Isla-1 is full, so caro joins it by its instance name and is placed as a spectator at
        // the arena center, 0 64 0. An unknown name only prints an error.
        out = output("join caro", "wait 1", "caro /join Nada", "caro /join Isla-1", "look caro");
        assertTrue(out.contains("[caro] Esa arena no existe!"), out);
        assertTrue(out.contains("[look] caro in Isla-1 at 0.0 64.0 0.0, SPECTATOR"), out);
    }

    @Test
    void eachModeOfTheMapSelectorFollowsItsOwnSetting() throws Exception {
        createArenas();
        // editFile replaces only the first match, so the setting must appear once with exactly
        // that text. The reload then makes the plugin read the file again.
        editFile("plugins/Skywars/skywars.yml", "soloSkywarsEnabled: true", "soloSkywarsEnabled: false");
        run("admin /sw reload", "join ana", "wait 1", "hold ana 0", "use ana");
        // Solo is refused while Equipos still opens the team arena menu, which shows that each
        // mode follows its own setting.
        String out = String.join("\n", clickItem("ana", "Selector de Mapas"), clickItem("ana", "Solo"), clickItem("ana", "Equipos"),
                output("look ana"));
        assertTrue(out.contains("[ana] Skywars solo está deshabilitado!"), out);
        assertTrue(out.contains("[look] open: \"Team Arenas\""), out);
    }

    @Test
    void aQueuedPlayerWaitsForTheWorldAndUnqueues() {
        createArenas();
        // With the world file deleted, loading fails but ana stays queued. Her second /join is
        // therefore refused until she uses /unqueue.
        new File(folder, "slime_worlds/isla.slime").delete();
        String out = output("join ana", "wait 1", "ana /join Isla", "ana /join Isla", "ana /unqueue", "ana /join Isla");
        // The expected text is one block, so it also checks the order of messages: the load error
        // comes right after the first queue message and before the refused join.
        assertTrue(out.contains("[ana] Entraste a la cola, cargando la partida...\n[console] [Skywars] ERROR: Unknown world isla\n"
                + "[ana] Ya estás en una cola! Usa /unqueue para salir.\n[ana] Saliste de la cola.\n"
                + "[ana] Entraste a la cola, cargando la partida..."), out);
    }

    @Test
    void theCountdownStartsWithTwoIsAnnouncedAndStopsBelowTwo() throws Exception {
        createArenas();
        // Three a team: two players are less than half of the six
        editFile("plugins/Balberith/arenas/TeamSkywarsArena/Equipos.json", "\"playersPerTeam\":2", "\"playersPerTeam\":3");
        run("admin /sw reload");
        // Two players out of six start the 60s countdown without shortening it. After ten seconds
        // it reads 50s, and beto leaving drops the count below two, which stops the countdown.
        String out = joinArena("Equipos", "ana", "beto") + "\n" + output("look ana", "wait 10", "beto /leave", "wait 1", "look ana");
        assertTrue(out.contains("[ana] Esperando más jugadores..."), out);
        assertTrue(out.contains("[ana] Comenzando en 60s!\n[ana] sound: NOTE_PLING\n[beto] Comenzando en 60s!"), out);
        assertTrue(out.contains("[look]   Comienza en: 59s"), out);
        assertTrue(out.contains("[ana] Comenzando en 50s!"), out);
        assertFalse(out.contains("Iniciando más rápido!..."), out);
        assertTrue(out.contains("[ana] No hay suficientes jugadores, se detuvo la cuenta atrás!"), out);
        assertTrue(out.contains("[look]   Estado: WAITING\n[look]   Esperando jugadores..."), out);
    }

    @Test
    void theCountdownIsCutFromHalfFullAndTheTeamCountdownStopsWithOneTeam() {
        createArenas();
        String out = joinArena("Isla", "caro", "dani");
        // Isla holds two, so two players fill at least half of it and the countdown is cut to 10s.
        assertTrue(out.contains("[caro] Iniciando más rápido!...\n[dani] Iniciando más rápido!...\n[caro] Comenzando en 10s!"), out);

        out = joinArena("Equipos", "ana", "beto");
        // Equipos is two teams of two, four places, so two players are again half and the
        // countdown is cut.
        assertTrue(out.contains("[ana] Iniciando más rápido!...\n[beto] Iniciando más rápido!...\n[ana] Comenzando en 10s!"), out);

        // The team change leaves a single team holding both players, and the team countdown stops
        // even though two players remain.
        out = output("perm beto ralrifen.skywars.command.team", "beto /team 1", "wait 1");
        assertTrue(out.contains("[beto] Cambiaste de equipo!"), out);
        assertTrue(out.contains("[beto] No hay suficientes jugadores, se detuvo la cuenta atrás!"), out);
    }

    @Test
    void theSidebarAndTablistFollowThePlayer() {
        createArenas();
        String out = output("join ana", "wait 1", "look ana");
        // The expected date is formatted with the same formatter the board uses.
        assertTrue(out.contains("[look] sidebar: SKYWARS\n[look]   " + BoardUtils.DATE_TIME_FORMATTER.format(LocalDateTime.now())), out);
        assertTrue(out.contains("[look]   Bienvenido al Lobby"), out);
        // The two players online are the vanished admin from createArenas and ana.
        assertTrue(out.contains("[look] tab header: SKYWARS | Bienvenido, ana\n[look] tab footer: Jugadores en línea: 2"), out);

        out = output("ana /join Isla", "wait 1", "look ana");
        assertTrue(out.contains("[look]   Mapa: Isla\n[look]   Jugadores: 1/2\n[look]   \n[look]   Estado: WAITING"), out);
        assertTrue(out.contains("[look] tab header: SKYWARS | Mapa: Isla (Isla-1)\n[look] tab footer: Estado: WAITING | Autores: | Juan"), out);

        out = joinArena("Isla", "beto") + "\n" + output("wait 1", "look ana", "wait 10", "look ana");
        // The second join shortens the countdown to 10s, and the later ten-second wait outlasts
        // it. The board then switches to the game timer, the alive and spectator counts and the
        // PLAYING state.
        assertTrue(out.contains("[look]   Jugadores: 2/2\n[look]   \n[look]   Comienza en: 7s"), out);
        assertTrue(out.contains("[look]   Tiempo: 00:0"), out);
        assertTrue(out.contains("[look]   Vivos: 2\n[look]   Espectadores: 0"), out);
        assertTrue(out.contains("[look] tab footer: Estado: PLAYING"), out);
    }
}
