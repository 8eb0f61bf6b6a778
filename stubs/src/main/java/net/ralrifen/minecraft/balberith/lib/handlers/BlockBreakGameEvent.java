// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a block was broken in a game's world.
package net.ralrifen.minecraft.balberith.lib.handlers;

import net.ralrifen.minecraft.balberith.games.Game;

import org.bukkit.block.BlockState;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakGameEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Game game;
    private final BlockState block;
    private final BlockBreakEvent blockBreakEvent;

    public BlockBreakGameEvent(Game game, BlockState block, BlockBreakEvent blockBreakEvent) {
        this.game = game;
        this.block = block;
        this.blockBreakEvent = blockBreakEvent;
    }

    public Game getGame() {
        return game;
    }

    public BlockState getBlock() {
        return block;
    }

    public BlockBreakEvent getBlockBreakEvent() {
        return blockBreakEvent;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
