/*
 * Feeds scripted lines to the helpers inherited from ServerTest, each either a player name
 * followed by a command or a step such as wait, move, break, block or look, and checks the printed
 * text and the arena JSON files. The tests cover saving, unloading, loading, editing and deleting
 * arenas, each setup step, the checks made before a save, name clashes, and the edit and delete
 * switches. Chat lines arrive with their & codes gone, so ConfigLoader's "&cFalta el centro..." is
 * matched as "Falta el centro...".
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ArenaSetupTest extends ServerTest {

    /**
     * Arena files sit in one subfolder per arena class, named after the arena, e.g.
     * SoloSkywarsArena/Isla.json and TeamSkywarsArena/Equipos.json.
     */
    private static final String ARENAS = "plugins/Balberith/arenas/";

    @Test
    void adminSavesUnloadsLoadsEditsAndDeletesArenas() throws Exception {
        // createArenas leaves a solo arena "Isla" and a team arena "Equipos" saved, as the checks
        // below show.
        String out = createArenas();
        assertTrue(out.contains("[admin] Cofre añadido en: x: -5, y: 64, z: -5"), out);
        assertTrue(out.contains("[admin] Arena (solo) guardada en la base de datos!"), out);
        assertTrue(out.contains("[admin] Arena (team) guardada en la base de datos!"), out);
        assertTrue(new File(folder, ARENAS + "SoloSkywarsArena/Isla.json").isFile());

        // endsWith rather than contains makes sure nothing is listed after the disabled Isla.
        out = output("admin /sw setup arena unload Isla", "admin /sw setup arena list");
        assertTrue(out.endsWith("[admin] Arenas cargadas:\n[admin] - Equipos\n[admin] Arenas inhabilitadas:\n[admin] - Isla"), out);
        out = output("admin /sw setup arena load Isla", "admin /sw setup arena list");
        assertTrue(out.endsWith("[admin] - Equipos\n[admin] - Isla\n[admin] Arenas inhabilitadas:"), out);

        // Edit and delete are off by default, so skywars.yml is changed first and "/sw reload"
        // makes the plugin read it again before edit and delete are tried.
        editFile("plugins/Skywars/skywars.yml", "editEnabled: false", "editEnabled: true");
        editFile("plugins/Skywars/skywars.yml", "deleteEnabled: false", "deleteEnabled: true");
        out = output("admin /sw reload", "admin /sw setup arena edit Equipos", "admin /sw setup arena setauthors Ana Luis",
                "admin /sw setup arena setplayersperteam 3", "admin /sw setup arena setworldname isla", "admin /sw setup arena loadworld", "wait 5", "admin /sw setup arena chestlist", "admin /sw setup arena save",
                "admin /sw setup arena delete Isla", "admin /sw setup arena list");
        // The edited team arena keeps the two chests it had when it was created.
        assertTrue(out.contains("[admin] Lista de cofres (2)"), out);
        assertTrue(out.contains("[admin] Arena (team) guardada en la base de datos!"), out);
        assertTrue(out.endsWith("[admin] Arenas cargadas:\n[admin] - Equipos\n[admin] Arenas inhabilitadas:"), out);
        String json = new String(Files.readAllBytes(new File(folder, ARENAS + "TeamSkywarsArena/Equipos.json").toPath()),
                StandardCharsets.UTF_8);
        // The JSON is matched with no spaces, so this relies on a compact layout with
        // playersPerTeam and authors as written by setplayersperteam 3 and setauthors Ana Luis.
        assertTrue(json.contains("\"playersPerTeam\":3") && json.contains("\"authors\":[\"Ana\",\"Luis\"]"), json);
        assertFalse(new File(folder, ARENAS + "SoloSkywarsArena/Isla.json").exists());
    }

    @Test
    void setupStepsChangeTheArenaBeingMade() {
        // The admin joins, sets the lobby where they stand, then walks through every setup step on
        // a team arena and finally disposes of it.
        String out = output("join admin op", "admin /sw setup lobby setlocation", "admin /sw vanish",
                "admin /sw setup arena create team isla Equipos 2", "wait 5",
                "admin /sw setup arena setcenter", "move admin 3 64 0", "admin /sw setup arena addspawn", "admin /sw setup arena addspawn",
                "admin /sw setup arena removelastspawn", "admin /sw setup arena spawnlist", "admin /sw setup arena clearspawns",
                "admin /sw setup arena spawnlist", "admin /sw setup arena addchests", "break admin 5 64 5", "break admin 5 64 5",
                "break admin -5 64 -5", "admin /sw setup arena removelastchest", "break admin -5 64 -5",
                "admin /sw setup arena removelastchest", "admin /sw setup arena chestlist", "admin /sw setup arena clearchests",
                "admin /sw setup arena chestlist", "admin /sw setup arena removelastchest", "admin /sw setup arena center",
                "look admin", "admin /sw setup arena dispose",
                "block isla 5 64 5", "look admin");
        // After two addspawns and one removelastspawn one spawn remains; moving to 3 64 0 stores
        // it as 3.5 64.0 0.5, the middle of that block, while the Y value is kept as is.
        assertTrue(out.contains("[admin] Lista de spawns (1)\n[admin] Spawn: 3.5 64.0 0.5\n[admin] Spawns removidos.\n"
                + "[admin] Lista de spawns (0)"), out);
        // Breaking the same block twice registers the chest once and refuses the second as a
        // duplicate.
        assertTrue(out.contains("[admin] Cofre añadido en: x: 5, y: 64, z: 5\n[admin] Ese cofre ya estaba registrado!"), out);
        assertTrue(out.contains("[admin] Ok! Se removio el último cofre registrado\n[admin] Cofre añadido en: x: -5, y: 64, z: -5"), out);
        // Chests keep whole block coordinates (5.0, not 5.5), unlike spawns; after clearchests the
        // list is empty and removelastchest reports that there are no chests.
        assertTrue(out.contains("[admin] Lista de cofres (1)\n[admin] Chest: 5.0 64.0 5.0\n[admin] Ok! Lista de cofres limpia\n"
                + "[admin] Lista de cofres (0)\n[admin] No hay cofres registrados!"), out);
        assertTrue(out.contains("[admin] Teletransportado al centro de la arena\n[look] admin in isla at 0.0 64.0 0.0"), out);
        assertTrue(out.contains("[admin] Arena descartada, no se guardó ningún cambio."), out);
        // After dispose the setup world "isla" no longer exists, and the admin is back in the
        // lobby world at 0 64 0.
        assertTrue(out.contains("unknown world isla"), out);
        assertTrue(out.contains("[look] admin in world at 0.0 64.0 0.0"), out);
    }

    @Test
    void saveRefusesAnArenaWithoutCenterSpawnsOrAuthors() {
        // Save is tried after each missing piece is added, so the refusals appear in order: center
        // first, then spawns (one spawn is not enough), then authors, and only the last save
        // succeeds.
        String out = output("join ana op", "ana /sw setup lobby setlocation", "ana /sw setup arena create solo isla Falta", "wait 5",
                "ana /sw setup arena save", "ana /sw setup arena setcenter", "ana /sw setup arena addspawn", "ana /sw setup arena save",
                "ana /sw setup arena addspawn", "ana /sw setup arena save", "ana /sw setup arena setauthors Ana", "ana /sw setup arena save");
        assertTrue(out.contains("[ana] Falta el centro de la arena! Usa /sw setup arena setcenter\n[ana] Centro establecido"), out);
        assertTrue(out.contains("[ana] La arena necesita al menos dos spawns! Usa /sw setup arena addspawn\n[ana] Nuevo spawn"), out);
        assertTrue(out.contains("[ana] Faltan los autores de la arena! Usa /sw setup arena setauthors <...authors>\n[ana] Autores:"), out);
        assertTrue(out.contains("[ana] Arena (solo) guardada en la base de datos!"), out);
    }

    @Test
    void anExistingArenaNameIsRefused() throws Exception {
        createArenas();
        // A copy of the saved arena is placed in plugins/Skywars so that the import below meets a
        // name that already exists.
        Files.copy(new File(folder, ARENAS + "SoloSkywarsArena/Isla.json").toPath(), new File(folder, "plugins/Skywars/Isla.json").toPath());
        String out = output("admin /sw setup arena create solo isla Isla", "admin /sw import Isla");
        assertTrue(out.contains("[admin] La arena Isla ya existe!"), out);
        assertTrue(out.contains("[admin] Tratando de importar arena 'Isla' pero ya existe. Borra primero la anterior"), out);
    }

    @Test
    void editAndDeleteAreRefusedWhileDisabled() {
        // Here skywars.yml is left with its defaults, so edit and delete are both refused and Isla
        // is still listed afterwards.
        createArenas();
        String out = output("admin /sw setup arena edit Isla", "admin /sw setup arena delete Isla", "admin /sw setup arena list");
        assertTrue(out.contains("[admin] Arena edit isn't enabled. Get in touch with a qualified Administrator"), out);
        assertTrue(out.contains("[admin] Arena delete isn't enabled. Get in touch with a qualified Administrator to enable it."), out);
        assertTrue(out.contains("[admin] - Isla"), out);
    }
}
