// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a player has entered the world of a game.
package net.ralrifen.minecraft.balberith.lib.handlers;

import net.ralrifen.minecraft.balberith.games.Game;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerJoinGameEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Game game;

    public PlayerJoinGameEvent(Player player, Game game) {
        this.player = player;
        this.game = game;
    }

    public Player getPlayer() {
        return player;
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
