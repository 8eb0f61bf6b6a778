package net.ralrifen.minecraft.skywars.events;

import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * This event is called when a Skywars Game count for start is over
 */
public class SkywarsGameCountOverEvent extends Event {

    /**
     * The handlerlist. This is used for calling it
     */
    private static final HandlerList handlerList = new HandlerList();
    /**
     * The game for this event
     */
    private final AbstractSkywarsGame game;

    /**
     * This event is called when the start count of a Skywars game is over
     *
     * @param game The game
     */
    public SkywarsGameCountOverEvent(final AbstractSkywarsGame game) {
        this.game = game;
    }

    /**
     * Gets the handler list
     *
     * @return The handler list
     */
    @Override
    public HandlerList getHandlers() {
        // This is the same static list that getHandlerList returns, so all instances share one set
        // of listeners.
        return handlerList;
    }

    /**
     * Gets the handlerlist. Has to be here to expose method
     *
     * @return The handlerlist
     */
    @SuppressWarnings("unused") //Reflection calls this!
    public static HandlerList getHandlerList() {
        // Bukkit looks up this static method by reflection when listeners register; without it,
        // listeners for this event cannot be registered.
        return handlerList;
    }

    public AbstractSkywarsGame getGame() {
        return game;
    }
}
