/*
 * Static helpers for arena persistence. They parse arena JSON into the right subclass, read JSON
 * files from the plugin data folder, copy arenas, and export them as JSON under a folder named
 * after the arena type. Failures are printed and turned into Optional.empty, or skipped, rather
 * than thrown.
 */
package net.ralrifen.minecraft.skywars.arena;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Optional;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

public final class ArenaUtils {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat fileFormat = new SimpleDateFormat("yyyy-MM-dd");

    private ArenaUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Parses twice: first as the base class to read the type, then again as SoloSkywarsArena for
     * "solo" or TeamSkywarsArena for "team", ignoring case. Any other type stays a base arena. A
     * null parse result or a null type makes getType or equalsIgnoreCase throw; that is caught,
     * printed and returned as empty.
     */
    public static Optional<BaseSkywarsArena> getArenaFromJson(String arenaJson) {
        try {
            BaseSkywarsArena arena = new Gson().fromJson(arenaJson, BaseSkywarsArena.class);
            if (arena.getType().equalsIgnoreCase("solo")) {
                arena = new Gson().fromJson(arenaJson, SoloSkywarsArena.class);
            }

            if (arena.getType().equalsIgnoreCase("team")) {
                arena = new Gson().fromJson(arenaJson, TeamSkywarsArena.class);
            }

            return Optional.ofNullable(arena);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Optional.empty();
    }

    /**
     * Reads <data folder>/<arenaName>.json, so "castle" maps to castle.json. A missing file prints
     * the stack trace and yields empty.
     */
    public static Optional<String> getJsonFromFile(JavaPlugin plugin, String arenaName) {
        final File file = new File(plugin.getDataFolder(), arenaName + ".json");
        try {
            return Optional.of(loadFile(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return Optional.empty();
    }

    /**
     * Builds a new arena of the same subclass, sets the same center and world, and adds each
     * author, spawn and chest to the new arena's collections. Team arenas also keep
     * playersPerTeam. An instance of neither subclass returns null.
     */
    public static BaseSkywarsArena clone(BaseSkywarsArena arena) {
        if (arena instanceof SoloSkywarsArena) {
            final SoloSkywarsArena clonedArena = new SoloSkywarsArena(arena.getName());
            clonedArena.setCenter(arena.getCenter());
            clonedArena.setWorld(arena.getWorld());
            arena.getAuthors().forEach(clonedArena.getAuthors()::add);
            arena.getSpawns().forEach(clonedArena.getSpawns()::add);
            arena.getChests().forEach(clonedArena.getChests()::add);
            return clonedArena;
        }

        if (arena instanceof TeamSkywarsArena) {
            final TeamSkywarsArena clonedArena = new TeamSkywarsArena(arena.getName(), ((TeamSkywarsArena) arena).getPlayersPerTeam());
            clonedArena.setCenter(arena.getCenter());
            clonedArena.setWorld(arena.getWorld());
            arena.getAuthors().forEach(clonedArena.getAuthors()::add);
            arena.getSpawns().forEach(clonedArena.getSpawns()::add);
            arena.getChests().forEach(clonedArena.getChests()::add);
            return clonedArena;
        }

        return null;
    }

    /**
     * Appends a newline after every line, the last one included, so lines "a" and "b" give
     * "a\nb\n". An empty file gives "".
     */
    private static String loadFile(File file) throws FileNotFoundException {
        StringBuilder s = new StringBuilder();
        Scanner sc = new Scanner(file);
        while (sc.hasNextLine()) {
            s.append(sc.nextLine()).append('\n');
        }
        sc.close();
        return s.toString();
    }

    /**
     * Writes <location>/<type>/<name>.json, creating the type folder if needed and overwriting any
     * existing file. The creation message prints only when mkdirs succeeds, and an IOException is
     * printed, not rethrown.
     */
    public static void export(final BaseSkywarsArena arena, File location) {
        final File containingFolder = new File(location, arena.getType());
        if (!containingFolder.exists()) {
            if (containingFolder.mkdirs()) {
                System.out.println("[BACKUP] Folder '" + containingFolder.getPath() + "' has been created!");
            }
        }

        try (final FileWriter writer = new FileWriter(new File(containingFolder, arena.getName() + ".json"))){
            writer.write(new Gson().toJson(arena));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public static SimpleDateFormat getFileFormat() {
        return fileFormat;
    }
}
