// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: arenas kept as Gson JSON files.
package net.ralrifen.minecraft.balberith.database;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.ralrifen.minecraft.balberith.games.Arena;

// <folder>/<class simple name>/<arena name>.json, read back into the class asked for.
public class GameDatabase {
    private final File folder;
    private final Gson gson = new Gson();

    public GameDatabase(File folder) {
        this.folder = folder;
    }

    // Stores the arena under its own class.
    public void save(Arena arena) {
        save(arena, arena.getClass());
    }

    public void save(Arena arena, Class<? extends Arena> type) {
        File file = file(arena.getName(), type);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), gson.toJson(arena).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save arena " + arena.getName() + " to " + file, e);
        }
    }

    public void delete(String name, Class<? extends Arena> type) {
        file(name, type).delete();
    }

    // Every arena stored under that class, read at once.
    public CompletableFuture<List<Arena>> getArenas(Class<? extends Arena> type) {
        CompletableFuture<List<Arena>> future = new CompletableFuture<>();
        List<Arena> arenas = new ArrayList<>();
        File[] files = new File(folder, type.getSimpleName()).listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) files = new File[0];
        Arrays.sort(files);
        try {
            for (File file : files) {
                arenas.add(gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type));
            }
            future.complete(arenas);
        } catch (IOException | JsonParseException e) {
            future.completeExceptionally(e);
        }
        return future;
    }

    private File file(String name, Class<? extends Arena> type) {
        return new File(new File(folder, type.getSimpleName()), name + ".json");
    }
}
