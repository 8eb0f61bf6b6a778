/*
 * Checks plugin start-up. The three config files are written and /sw answers with its usage,
 * authors and version. When Balberith is left out, the plugin disables itself and /sw becomes an
 * unknown command.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class ServerStartTest extends ServerTest {

    @Test
    void startWritesTheFilesAndRegistersTheCommands() {
        File data = new File(folder, "plugins/Skywars");
        assertTrue(new File(data, "skywars.yml").isFile());
        assertTrue(new File(data, "chests.yml").isFile());
        assertTrue(new File(data, "kits.yml").isFile());

        String out = output("join alice op", "alice /sw");
        assertTrue(out.contains("[alice] Usa: /skywars [setup|reload|vanish|worlds|import]"), out);
        assertTrue(out.contains("[alice] Autores: Ralrifen"), out);
        assertTrue(out.contains("[alice] Version: 1.0"), out);
    }

    @Test
    void withoutBalberithThePluginDisablesItself() throws Exception {
        // The server from the setup is stopped first and replaced by one started without
        // Balberith. The teardown then stops the new one.
        console.stop();
        console = start(Collections.singletonList("Balberith"));
        String out = String.join("\n", console.getOutput());
        assertTrue(out.contains("Balberith not found!, unloading plugin..."), out);
        assertFalse(console.getServer().getPluginManager().getPlugin("Skywars").isEnabled());
        assertTrue(output("join alice op", "alice /sw").contains("[alice] Unknown command. Type \"/help\" for help."));
    }
}
