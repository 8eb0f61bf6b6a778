package net.ralrifen.minecraft.skywars;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import host.Console;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a temporary folder, with the stand-in plugins and this plugin loaded from its
 * plugin.yml on the class path, and drives it with the console lines of the README.
 */
public abstract class ServerTest {

    /**
     * JUnit gives each test a new folder, so worlds, configs and arenas never carry over from one
     * test to the next.
     */
    @TempDir
    protected File folder;
    protected Console console;

    @BeforeEach
    void startServer() throws Exception {
        // The world file is written before the server starts, one "x y z MATERIAL" block per line.
        File worlds = new File(folder, "slime_worlds");
        worlds.mkdirs();
        // A floor, two chests and room for four spawns
        Files.write(new File(worlds, "isla.slime").toPath(), Arrays.asList(
                "0 63 0 STONE", "5 64 5 CHEST", "-5 64 -5 CHEST"), StandardCharsets.UTF_8);
        console = start(Collections.emptyList());
    }

    /**
     * Plugins named in "without" are left out of this start. An empty list loads them all.
     */
    protected Console start(List<String> without) throws Exception {
        return new Console(folder, false, true, without);
    }

    @AfterEach
    void stopServer() {
        console.stop();
    }

    /**
     * Runs the lines and gives back what they printed, one line a string.
     */
    protected List<String> run(String... lines) {
        // Output is cleared first, so only what these lines printed comes back.
        console.clearOutput();
        Arrays.stream(lines).forEach(console::run);
        return console.getOutput();
    }

    /**
     * Lines are joined with "\n", so one assertion can check several lines in order.
     */
    protected String output(String... lines) {
        return String.join("\n", run(lines));
    }

    /**
     * The op "admin" sets the lobby at the world's spawn, saves the solo arena "Isla" and the team arena
     * "Equipos" (two a team) on the slime world "isla", each with two spawns and both chests, and reloads.
     */
    protected String createArenas() {
        // "wait 5" lets the arena world load before setup goes on. A spawn added at -3 64 0 shows
        // later as the block centre -2.5 64 0.5. After addchests, breaking each chest marks it for
        // the arena, and the chests still hold loot in game.
        return output("join admin op", "admin /sw setup lobby setlocation", "admin /sw vanish",
                "admin /sw setup arena create solo isla Isla", "wait 5", "admin /sw setup arena setcenter",
                "move admin 3 64 0", "admin /sw setup arena addspawn", "move admin -3 64 0", "admin /sw setup arena addspawn",
                "admin /sw setup arena addchests", "break admin 5 64 5", "break admin -5 64 -5",
                "admin /sw setup arena setauthors Juan", "admin /sw setup arena save",
                "admin /sw setup arena create team isla Equipos 2", "wait 5", "admin /sw setup arena setcenter",
                "move admin 3 64 0", "admin /sw setup arena addspawn", "move admin -3 64 0", "admin /sw setup arena addspawn",
                "admin /sw setup arena addchests", "break admin 5 64 5", "break admin -5 64 -5",
                "admin /sw setup arena setauthors Juan", "admin /sw setup arena save", "admin /sw reload");
    }

    /**
     * Replaces the first occurrence of a text in a file of the server's folder, as an admin editing it by hand.
     */
    protected void editFile(String path, String from, String to) throws IOException {
        Path file = new File(folder, path).toPath();
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        // A missing "from" gives -1, and substring then throws, so a wrong edit fails the test.
        // Only the first match is replaced.
        int at = text.indexOf(from);
        Files.write(file, (text.substring(0, at) + to + text.substring(at + from.length())).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each player joins the server and, a second later (once the lobby items are given again), /joins the arena or game.
     */
    protected String joinArena(String arena, String... players) {
        List<String> lines = new ArrayList<>();
        for (String player : players) {
            // The first wait lets the lobby items be given before /join. The second lets the game
            // place the player.
            lines.addAll(Arrays.asList("join " + player, "wait 1", player + " /join " + arena, "wait 1"));
        }
        return output(lines.toArray(new String[0]));
    }

    /**
     * Clicks the item with that name in the player's open menu (its slot read from look: menus order some items by hash),
     * turning the menu's pages with "Siguiente" until it is found.
     */
    protected String clickItem(String player, String name) {
        // At most five menu pages are searched.
        for (int page = 0; page < 5; page++) {
            boolean open = false;
            String next = null;
            for (String line : run("look " + player)) {
                // "open:" starts the menu's lines and a sidebar line ends them, so names on the
                // scoreboard are never clicked.
                if (line.startsWith("[look] open:") || line.startsWith("[look] sidebar")) {
                    open = line.startsWith("[look] open:");
                } else if (open && (line.endsWith(" \"" + name + "\"") || line.contains(" \"" + name + "\" lore"))) {
                    // Splitting "[look]   3: APPLE x5" on spaces and colons gives "[look]", "3",
                    // and so on, so index 1 is the slot.
                    return output("click " + player + " " + line.split("[ :]+")[1]);
                } else if (open && line.endsWith(" \"Siguiente\"")) {
                    next = line.split("[ :]+")[1];
                }
            }
            // No "Siguiente" means this was the last page.
            if (next == null) break;
            run("click " + player + " " + next);
        }
        throw new AssertionError(name + " is not in " + player + "'s menu");
    }
}
