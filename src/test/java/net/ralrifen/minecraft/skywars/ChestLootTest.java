/*
 * Checks the /chests commands: an inventory saved as a chest type's loot, the paged view of that
 * loot with each item's probability, changing one probability, getting the loot back, and the list
 * of valid types printed for an unknown one.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class ChestLootTest extends ServerTest {

    @Test
    void adminSetsSeesGetsAndReweightsChestLoot() {
        // The EPIC loot is saved while the admin holds only the two diamonds; the bow and the
        // other items are given afterwards and end up only in the NORMAL loot.
        run("join admin op", "give admin DIAMOND 2", "admin /chests set epic", "give admin BOW");
        for (String material : "STONE DIRT COBBLESTONE WOOD SAND GRAVEL LOG GLASS WOOL OBSIDIAN TNT ARROW APPLE BREAD IRON_SWORD IRON_INGOT EMERALD".split(" ")) {
            console.run("give admin " + material);
        }
        // Item #3 is the bow, so setting its probability to 40 shows as "Probability 40%" while
        // the others stay at 100%.
        String out = output("admin /chests set normal", "admin /chests setprobability normal 3 40", "admin /chests see normal", "look admin");
        assertTrue(out.contains("[admin] Tu inventario ahora es el botín de los cofres NORMAL!"), out);
        assertTrue(out.contains("[admin] Probabilidad establecida!"), out);
        assertTrue(out.contains("[look] open: \"\"NORMAL\" chest view\""), out);
        assertTrue(out.contains("[look]   2: DIAMOND x2 lore [Item #2, Probability 100%]\n[look]   3: BOW x1 lore [Item #3, Probability 40%]"), out);
        assertTrue(out.contains("[look]   17: BREAD x1 lore [Item #17, Probability 100%]\n[look]   21: FEATHER x1 \"Atrás\""), out);

        // Clicking slot 23 brings up a view whose slot 0 holds item #18, so slot 2 is item #20,
        // which is the number the printed setprobability hint uses.
        out = output("click admin 23", "look admin", "click admin 2");
        assertTrue(out.contains("[look]   0: IRON_SWORD x1 lore [Item #18, Probability 100%]"), out);
        assertTrue(out.contains("[admin] Usa /chests setprobability NORMAL 20 <probability> o edita el archivo de configuracion"), out);

        out = output("admin /chests get epic", "look admin");
        assertTrue(out.contains("[admin] Aquí tienes el botín de los cofres EPIC"), out);
        // The epic loot comes back without the probability lore and without the bow given after it
        // was saved.
        assertTrue(out.contains("[look]   2: DIAMOND x2\n"), out);
        assertFalse(out.contains("BOW"), out);
    }

    @Test
    void anUnknownChestTypeListsTheTypes() {
        List<String> out = run("join admin op", "admin /chests set raro", "admin /chests see raro", "admin /chests get raro",
                "admin /chests setprobability raro 0 50");
        // Each of the four commands meets the unknown type "raro" and prints the list once, hence
        // four copies of the header and of each type.
        assertEquals(4, out.stream().filter("[admin] Intenta con los siguientes tipos: "::equals).count(), out.toString());
        assertEquals(4, out.stream().filter("[admin]  - LEGENDARY"::equals).count(), out.toString());
        assertTrue(String.join("\n", out).contains("[admin]  - NORMAL\n[admin]  - EPIC\n[admin]  - LEGENDARY"), out.toString());
    }
}
