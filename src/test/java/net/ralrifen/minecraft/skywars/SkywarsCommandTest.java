/*
 * Checks the /sw admin commands for listing worlds, reloading, exporting and importing arenas. It
 * also checks the refusals for the console and for players without permission.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import net.ralrifen.minecraft.skywars.arena.ArenaUtils;

import org.junit.jupiter.api.Test;

class SkywarsCommandTest extends ServerTest {

    @Test
    void adminListsWorldsReloadsExportsAndImportsArenas() throws Exception {
        createArenas();
        String out = output("admin /sw worlds", "admin /sw export", "admin /sw reload");
        assertTrue(out.contains("[admin] Worlds:\n[admin]  - world"), out);
        assertTrue(out.contains("[admin] Skywars recargado correctamente!"), out);

        // Export writes into a backups folder named with ArenaUtils' date format for the current
        // time, so the test builds the same name. Arenas are kept in solo and team subfolders.
        File backup = new File(folder, "plugins/Skywars/backups/" + ArenaUtils.getFileFormat().format(new Date()));
        assertTrue(new File(backup, "team/Equipos.json").isFile());
        String json = new String(Files.readAllBytes(new File(backup, "solo/Isla.json").toPath()), StandardCharsets.UTF_8);
        // The exported solo arena is copied with its name changed inside the JSON and put in the
        // plugin folder. import Copia reads it from there, detects it as solo and writes it into
        // Balberith's solo arena folder.
        Files.write(new File(folder, "plugins/Skywars/Copia.json").toPath(),
                json.replace("\"name\":\"Isla\"", "\"name\":\"Copia\"").getBytes(StandardCharsets.UTF_8));

        out = output("admin /sw import Copia", "admin /sw reload", "admin /sw setup arena list");
        assertTrue(out.contains("[admin] Arena Importada como SoloSkywars"), out);
        assertTrue(out.contains("[admin] - Copia"), out);
        assertTrue(new File(folder, "plugins/Balberith/arenas/SoloSkywarsArena/Copia.json").isFile());
    }

    @Test
    void consoleAndPlayersWithoutPermissionAreRefused() {
        List<String> out = run("/sw", "/chests see normal", "join bob", "bob /sw", "bob /chests see normal",
                "perm bob ralrifen.skywars.command.skywars", "bob /sw", "bob /sw reload", "bob /sw setup arena list");
        // Both commands are for players only, so the console is refused twice.
        assertEquals(2, out.stream().filter("[console] Este comando sólo lo pueden usar los jugadores!"::equals).count(), out.toString());
        // bob is refused four times. /sw and /chests are refused with no permission at all. reload
        // and setup arena list are refused with only the base permission, which is enough to print
        // the usage line.
        assertEquals(4, out.stream().filter("[bob] No tienes permiso para hacer esto!"::equals).count(), out.toString());
        assertTrue(out.contains("[bob] Usa: /skywars [setup|reload|vanish|worlds|import]"), out.toString());
    }
}
