/*
 * Checks leaving a game, by /leave and by the bed in the hotbar, and what leaving undoes. The
 * player returns to the lobby with its items and board. The freed spawn goes to the next player
 * who joins, and the leaver's vote and kit no longer count.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LeavingTest extends ServerTest {

    @Test
    void playersLeaveByCommandOrByTheBed() {
        createArenas();
        joinArena("Isla", "ana", "beto");
        // Once ana is back in the lobby, a second /leave is refused.
        String out = output("ana /leave", "wait 1", "look ana", "ana /leave");
        assertTrue(out.contains("[beto] ana salió de la partida (1/2)"), out);
        assertTrue(out.contains("[ana] Saliendo de la partida..."), out);
        assertTrue(out.contains("[look] ana in world at 0.0 64.0 0.0, ADVENTURE"), out);
        assertTrue(out.contains("[look]   0: COMPASS x1 \"Unranked\""), out);
        assertTrue(out.contains("[look]   Bienvenido al Lobby"), out);
        assertTrue(out.contains("[ana] No estás en una partida!"), out);

        // Slot 8 holds the bed, and using it leaves the game just like /leave.
        out = output("hold beto 8", "use beto", "look beto");
        assertTrue(out.contains("[beto] Saliendo de la partida..."), out);
        assertTrue(out.contains("[look] beto in world at 0.0 64.0 0.0"), out);
    }

    @Test
    void leavingFreesTheSpawnAndDropsTheVotesAndTheKit() {
        createArenas();
        run("give admin BOW", "admin /sw setup kit set Arquero");
        joinArena("Isla", "ana", "beto");
        run("perm beto ralrifen.skywars.inventory.vote.chest", "hold beto 1", "use beto");
        String out = String.join("\n", clickItem("beto", "Votar por cofres"), clickItem("beto", "LEGENDARY"),
                output("beto /kit Arquero", "beto /leave", "wait 1"));
        assertTrue(out.contains("[beto] Votaste por LEGENDARY"), out);
        assertTrue(out.contains("[beto] Elegiste el kit: Arquero"), out);

        // beto left the second spawn, -3 64 0. caro takes it and leaves, and beto rejoining gets
        // it again, so a freed spawn is reused.
        out = joinArena("Isla", "caro") + "\n" + output("look caro", "caro /leave", "wait 1", "beto /join Isla", "wait 1", "look beto");
        assertTrue(out.contains("[look] caro in Isla-1 at -2.5 64.0 0.5, ADVENTURE"), out);
        assertTrue(out.contains("[look] beto in Isla-1 at -2.5 64.0 0.5, ADVENTURE"), out);

        out = output("perm ana ralrifen.skywars.command.start", "ana /start", "wait 1", "look beto");
        // beto had voted LEGENDARY and chosen Arquero before leaving. At this start the chests
        // fall back to NORMAL and no bow appears, so both choices were dropped when he left.
        assertTrue(out.contains("[beto] Cofres establecidos: NORMAL"), out);
        assertFalse(out.contains("BOW"), out);
    }
}
