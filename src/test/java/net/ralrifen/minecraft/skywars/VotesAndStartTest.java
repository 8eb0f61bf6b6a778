/*
 * Checks voting in the waiting room and what happens at the start. Players vote for chests, jump,
 * time and weather through the menus of the item in slot 1, once per category. The option with the
 * most votes is applied when the game starts. The start, whether forced or by countdown, opens the
 * cages, fills the chests with the chosen tier and gives the chosen kits.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VotesAndStartTest extends ServerTest {

    /**
     * Holds the item in slot 1, opens its menu, clicks the category and then the option, and
     * returns all the printed lines.
     */
    private String vote(String player, String menu, String option) {
        return String.join("\n", output("hold " + player + " 1", "use " + player), clickItem(player, menu), clickItem(player, option));
    }

    @Test
    void votesFromTheMenusAreAppliedAtTheStart() {
        createArenas();
        joinArena("Isla", "ana", "beto");
        // ana may vote on jump, time and weather but not on chests. beto may start the game but
        // has no vote permission, so his chest menu is refused with the VIP message.
        run("perm ana ralrifen.skywars.inventory.vote.jump", "perm ana ralrifen.skywars.inventory.vote.time",
                "perm ana ralrifen.skywars.inventory.vote.weather", "perm beto ralrifen.skywars.command.start");
        String out = String.join("\n", vote("ana", "Votar por salto", "LEGENDARY"), vote("ana", "Votar por hora", "NIGHT"),
                vote("ana", "Votar por clima", "DOWNFALL"), output("hold beto 1", "use beto"), clickItem("beto", "Votar por cofres"));
        assertTrue(out.contains("[ana] Votaste por LEGENDARY") && out.contains("[ana] Votaste por NIGHT")
                && out.contains("[ana] Votaste por DOWNFALL"), out);
        assertTrue(out.contains("[beto] No tienes permiso! Consigue un rango VIP para usar esto."), out);

        out = output("beto /start", "wait 1", "look ana", "worlds");
        assertTrue(out.contains("[ana] Salto establecido: LEGENDARY\n[ana] Tiempo establecido: NIGHT\n[ana] Clima establecido:: DOWNFALL"), out);
        assertTrue(out.contains("[look] effect: JUMP 2 for "), out);
        // NIGHT sets the world time, which is checked only by its leading digits, and DOWNFALL
        // makes it rain.
        assertTrue(out.contains("[look] world Isla-1: time 180") && out.contains(", rain, players [ana, beto]"), out);
    }

    @Test
    void eachPlayerVotesOnceAndTheHighestVoteWins() {
        createArenas();
        // Equipos-1 takes four players, so caro joins that same instance by name as the third.
        joinArena("Equipos", "ana", "beto");
        joinArena("Equipos-1", "caro");
        for (String player : new String[] {"ana", "beto", "caro"}) {
            run("perm " + player + " ralrifen.skywars.inventory.vote.chest");
        }
        String out = String.join("\n", vote("ana", "Votar por cofres", "LEGENDARY"), vote("ana", "Votar por cofres", "EPIC"),
                vote("beto", "Votar por cofres", "LEGENDARY"), vote("caro", "Votar por cofres", "EPIC"),
                output("hold ana 1", "use ana"), clickItem("ana", "Votar por cofres"), output("look ana"));
        assertTrue(out.contains("[ana] Ya votaste en esta categoría!"), out);
        // ana's second vote is refused. LEGENDARY counts ana and beto, EPIC only caro, and the
        // menu shows each count in the lore.
        assertTrue(out.contains("\"LEGENDARY\" lore [Votos: 2]"), out);
        assertTrue(out.contains("\"EPIC\" lore [Votos: 1]"), out);

        // Three of four players shorten the countdown, so the game starts within the ten seconds
        // and the tier with the most votes is applied.
        out = output("wait 10");
        assertTrue(out.contains("[ana] Cofres establecidos: LEGENDARY"), out);
    }

    @Test
    void theStartOpensTheCagesFillsTheChestsAndGivesTheKits() {
        createArenas();
        // The bow becomes kit Arquero, and the held diamond sword goes into the LEGENDARY chest
        // contents, so a LEGENDARY chest later holds it.
        String out = output("give admin BOW", "admin /sw setup kit set Arquero", "give admin DIAMOND_SWORD",
                "admin /chests set LEGENDARY");
        joinArena("Isla", "ana", "beto");
        run("perm ana ralrifen.skywars.inventory.vote.chest", "perm ana ralrifen.skywars.command.start");
        out = String.join("\n", vote("ana", "Votar por cofres", "LEGENDARY"),
                output("ana /kit Nadie", "ana /kit Arquero", "hold beto 0", "use beto"), clickItem("beto", "Arquero"));
        assertTrue(out.contains("[ana] El kit Nadie no existe!\n[ana] Elegiste el kit: Arquero"), out);
        assertTrue(out.contains("[beto] Elegiste el kit: Arquero"), out);

        // beto's /start is refused, and ana's starts the game for both players. The cage floor at
        // 3 62 0 and the chest at 5 64 5 are read after the start.
        out = output("beto /start", "ana /start", "wait 1", "look ana", "block Isla-1 3 62 0", "block Isla-1 5 64 5", "worlds");
        assertTrue(out.contains("[beto] No tienes permiso para hacer esto!"), out);
        assertTrue(out.contains("[ana] Un administrador inició la partida!\n[beto] Un administrador inició la partida!"), out);
        assertTrue(out.contains("[ana] Cofres establecidos: LEGENDARY"), out);
        assertTrue(out.contains("[look] ana in Isla-1 at 3.5 64.0 0.5, SURVIVAL"), out);
        assertTrue(out.contains("BOW x1"), out);
        assertTrue(out.contains("[look] effect: DAMAGE_RESISTANCE 4 for "), out);
        assertTrue(out.contains("[look]   Tiempo: 00:01\n[look]   Vivos: 2"), out);
        assertTrue(out.contains("[look] block Isla-1 3 62 0: AIR"), out);
        // The search starts at the chest block's look, so the sword must be found in the chest and
        // not in ana's inventory.
        assertTrue(out.contains("DIAMOND_SWORD x1"), out.substring(out.indexOf("block Isla-1 5 64 5")));
        // With no time or weather vote, the world starts at day time and clear weather.
        assertTrue(out.contains("[look] world Isla-1: time 60") && out.contains(", clear, players [ana, beto]"), out);

        // One minute in, the game announces 09:00 remaining, and no countdown message is repeated.
        out = output("wait 60");
        assertTrue(out.contains("[ana] Tiempo restante: 09:00"), out);
        assertFalse(out.contains("Comenzando en"), out);
    }
}
