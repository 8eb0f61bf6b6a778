// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a player has died in a game's world.
package net.ralrifen.minecraft.balberith.lib.handlers;

import net.ralrifen.minecraft.balberith.games.Game;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeathGameEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Game game;
    private final PlayerDeathEvent playerDeathEvent;

    public PlayerDeathGameEvent(Player player, Game game, PlayerDeathEvent playerDeathEvent) {
        this.player = player;
        this.game = game;
        this.playerDeathEvent = playerDeathEvent;
    }

    public Player getPlayer() {
        return player;
    }

    public Game getGame() {
        return game;
    }

    public PlayerDeathEvent getPlayerDeathEvent() {
        return playerDeathEvent;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
