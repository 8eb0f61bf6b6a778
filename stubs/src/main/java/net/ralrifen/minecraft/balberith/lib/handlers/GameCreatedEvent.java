// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a game has been registered.
package net.ralrifen.minecraft.balberith.lib.handlers;

import net.ralrifen.minecraft.balberith.games.Game;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameCreatedEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Game game;

    public GameCreatedEvent(Game game) {
        this.game = game;
    }

    public Game getGame() {
        return game;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
