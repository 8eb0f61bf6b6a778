// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: an arena's world was loaded for a new game.
package net.ralrifen.minecraft.balberith.lib.handlers;

import com.grinderwolf.swm.api.world.SlimeWorld;

import net.ralrifen.minecraft.balberith.games.Arena;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class LoadArenaEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final SlimeWorld slimeWorld;
    private final Arena arena;

    public LoadArenaEvent(SlimeWorld slimeWorld, Arena arena) {
        this.slimeWorld = slimeWorld;
        this.arena = arena;
    }

    public SlimeWorld getSlimeWorld() {
        return slimeWorld;
    }

    public Arena getArena() {
        return arena;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
