package net.ralrifen.minecraft.skywars.events;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockPlaceEvent;

public class SkywarsLobbyPlaceEvent extends Event implements Cancellable {
    /**
     * The handlerlist. This is used for calling it
     */
    private static final HandlerList handlerList = new HandlerList();
    /**
     * The block place event for this event
     */
    private final BlockPlaceEvent blockPlaceEvent;

    /**
     * This event forwards Bukkits block place event
     * So that we don't need a BukkitEvent listener in all
     * Class that need this event
     *
     * @param blockPlaceEvent The event
     */
    public SkywarsLobbyPlaceEvent(final BlockPlaceEvent blockPlaceEvent) {
        // Stored without a null check; the cancel methods dereference it.
        this.blockPlaceEvent = blockPlaceEvent;
    }

    /**
     * Gets if the event is cancelled
     */
    @Override
    public boolean isCancelled() {
        // Cancel state lives only in the wrapped Bukkit event, so cancelling here also cancels the
        // original block place.
        return blockPlaceEvent.isCancelled();
    }

    /**
     * Sets the event as cancelled
     */
    @Override
    public void setCancelled(boolean cancel) {
        // Writes straight through to the Bukkit event; this class keeps no cancel flag of its own.
        blockPlaceEvent.setCancelled(cancel);
    }

    /**
     * Gets the handler list
     *
     * @return The handler list
     */
    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    /**
     * Gets the handlerlist. Has to be here to expose method
     *
     * @return The handlerlist
     */
    @SuppressWarnings("unused") // Reflection calls this
    public static HandlerList getHandlerList() {
        return handlerList;
    }

    /**
     * Gets the block place event
     *
     * @return The place event
     */
    public BlockPlaceEvent getBlockPlaceEvent() {
        return blockPlaceEvent;
    }


}
