package net.ralrifen.minecraft.skywars.events;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockBreakEvent;

public class SkywarsLobbyBreakEvent extends Event implements Cancellable {
    /**
     * The handlerlist. This is used for calling it
     */
    private static final HandlerList handlerList = new HandlerList();
    /**
     * The block break event for this event
     */
    private final BlockBreakEvent blockBreakEvent;

    /**
     * This event forwards Bukkits block break event
     * So that we don't need a BukkitEvent listener in all
     * Class that need this event
     *
     * @param blockBreakEvent The event
     */
    public SkywarsLobbyBreakEvent(final BlockBreakEvent blockBreakEvent) {
        // Stored without a null check; the cancel methods dereference it.
        this.blockBreakEvent = blockBreakEvent;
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
     * Gets if the event is cancelled
     */
    @Override
    public boolean isCancelled() {
        // Cancel state lives only in the wrapped Bukkit event, so cancelling here also cancels the
        // original block break.
        return blockBreakEvent.isCancelled();
    }

    /**
     * Sets the event as cancelled
     */
    @Override
    public void setCancelled(boolean cancel) {
        // Writes straight through to the Bukkit event; this class keeps no cancel flag of its own.
        blockBreakEvent.setCancelled(cancel);
    }

    /**
     * Gets the breaking event
     *
     * @return The breaking event
     */
    public BlockBreakEvent getBlockBreakEvent() {
        return blockBreakEvent;
    }

}
