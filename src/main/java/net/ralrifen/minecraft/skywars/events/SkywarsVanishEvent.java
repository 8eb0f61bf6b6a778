package net.ralrifen.minecraft.skywars.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

/**
 * This event is called when a player toggles the vanish
 */
public class SkywarsVanishEvent extends PlayerEvent implements Cancellable {

    private static final HandlerList handlerList = new HandlerList();
    private final boolean alreadyVanished;
    private boolean cancelled;

    /**
     * Creates a new vanish event
     *
     * @param who             The player who toggles the vanish
     * @param alreadyVanished If the player was vanished before
     */
    public SkywarsVanishEvent(Player who, boolean alreadyVanished) {
        super(who);
        this.alreadyVanished = alreadyVanished;
    }

    /**
     * Gets the handlers for this event
     *
     * @return The handlers for this event
     */
    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    public boolean isAlreadyVanished() {
        return alreadyVanished;
    }
}
