/*
 * Checks the admin NPC commands and what a player gets from each NPC. Four NPC types are created
 * at the admin's position, one is moved and one is deleted. A player clicking each NPC gets the
 * info text or the matching selector menu. The interact command needs an NPC id, so npc reads each
 * id from the player's look output.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class NPCTest extends ServerTest {

    @Test
    void adminCreatesMovesAndDeletesNpcsThatPlayersClick() throws Exception {
        createArenas();
        // The last word of each create command is the displayed name, and the underscores in
        // Equipos_de_dos show as spaces.
        String out = output("move admin 1 64 1", "admin /sw setup npc create info info1 Informacion", "move admin 2 64 2",
                "admin /sw setup npc create game_selector juegos Juegos", "move admin 3 64 3",
                "admin /sw setup npc create solo_selector solos Solo", "move admin 4 64 4",
                "admin /sw setup npc create team_selector equipos Equipos_de_dos", "move admin 8 64 8",
                "admin /sw setup npc move juegos", "admin /sw setup npc list", "join dana", "look dana");
        assertTrue(out.contains("[admin] NPC de tipo team_selector creado!"), out);
        assertTrue(out.contains("[admin] juegos-> World: world (x: 8.00, y: 64.00, z: 8.00)"), out);
        // Moving one NPC leaves the others shown
        assertTrue(out.contains(": Informacion at 1.0 64.0 1.0") && out.contains(": Juegos at 8.0 64.0 8.0")
                && out.contains(": Solo at 3.0 64.0 3.0") && out.contains(": Equipos de dos at 4.0 64.0 4.0"), out);

        // infoString starts out empty. After it is set and the plugin reloads, the info NPC sends
        // that line.
        editFile("plugins/Skywars/skywars.yml", "infoString: ''", "infoString: Bienvenido a Skywars");
        String look = output("admin /sw reload", "look dana");
        out = output("interact dana " + npc(look, "Informacion"), "interact dana " + npc(look, "Juegos"), "look dana",
                "close dana", "interact dana " + npc(look, "Solo"), "look dana", "close dana",
                "interact dana " + npc(look, "Equipos de dos"), "look dana", "close dana");
        assertTrue(out.contains("[dana] Bienvenido a Skywars"), out);
        assertTrue(out.contains("[look] open: \"Game Selector\""), out);
        assertTrue(out.contains("[look] open: \"Solo Arenas\"") && out.contains("EMPTY_MAP x1 \"Isla\""), out);
        assertTrue(out.contains("[look] open: \"Team Arenas\"") && out.contains("EMPTY_MAP x1 \"Equipos\""), out);

        out = output("admin /sw setup npc delete equipos", "admin /sw setup npc list", "look dana");
        assertTrue(out.contains("[admin] NPC equipos eliminado!"), out);
        // After the delete, the NPC is missing both from the admin's list and from what dana sees.
        assertFalse(out.contains("equipos->") || out.contains("Equipos de dos"), out);
    }

    /**
     * Returns the number look prints for the NPC shown with that name, and fails the test if there
     * is none. The name goes into the pattern as it is, so it must not contain regex special
     * characters.
     */
    private static String npc(String look, String name) {
        Matcher matcher = Pattern.compile("npc (\\d+): " + name + " at").matcher(look);
        assertTrue(matcher.find(), look);
        return matcher.group(1);
    }
}
