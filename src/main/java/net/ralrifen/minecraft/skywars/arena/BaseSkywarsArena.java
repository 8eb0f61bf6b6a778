package net.ralrifen.minecraft.skywars.arena;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import net.ralrifen.minecraft.balberith.games.Arena;
import net.ralrifen.minecraft.balberith.games.ArenaLocation;

/**
 * A Skywars arena: its type ("solo" or "team"), spawns, chests and authors.
 * Two arenas are the same arena when they have the same name (the loader hands out clones).
 */
@Getter
public class BaseSkywarsArena extends Arena {

    @Setter
    private String type;
    private final List<ArenaLocation> spawns = new ArrayList<>();
    private final List<ArenaLocation> chests = new ArrayList<>();
    private final List<String> authors = new ArrayList<>();

    public BaseSkywarsArena(String name) {
        super(name);
    }

    public BaseSkywarsArena(String name, String world) {
        super(name, world);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseSkywarsArena)) return false;
        BaseSkywarsArena that = (BaseSkywarsArena) o;
        return Objects.equals(this.getName(), that.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getName());
    }
}
