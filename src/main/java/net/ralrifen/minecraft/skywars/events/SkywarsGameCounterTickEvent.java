package net.ralrifen.minecraft.skywars.events;

import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * This event is called when a Skywars Game count for start is ticked
 */
public class SkywarsGameCounterTickEvent extends Event {

    /**
     * The handler list. This is used for calling it
     */
    private static final HandlerList handlerList = new HandlerList();
    /**
     * The game for this event
     */
    private final AbstractSkywarsGame abstractSkywarsGame;
    /**
     * The MAX duration time the counter can get
     */
    private final int maxDurationTime;

    /**
     * Gets the game time in seconds that has elapsed this tick
     *
     * @return The elapsed time in seconds of the game
     */
    public int getElapsedTime() {
        // Reads the game's live counter, so the value is taken when this is called, not when the
        // event was built.
        return abstractSkywarsGame.getTimeElapsed();
    }

    /**
     * Gets the remaining time this game has
     */
    public int getRemainingTime() {
        // This is the distance from the limit, so it never goes negative. For example, max 60 and
        // elapsed 45 gives 15, and elapsed 70 gives 10.
        return Math.abs(getElapsedTime() - maxDurationTime);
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
    public static HandlerList getHandlerList() {
        return handlerList;
    }


    /**
     * This event is called when the skywars game count ticks
     *
     * @param abstractSkywarsGame The game
     * @param maxDuration        The MAX duration time the counter can get
     */
    public SkywarsGameCounterTickEvent(AbstractSkywarsGame abstractSkywarsGame, final int maxDuration) {
        // The game is stored without a null check, and the time getters dereference it.
        this.abstractSkywarsGame = abstractSkywarsGame;
        this.maxDurationTime = maxDuration;
    }

    public AbstractSkywarsGame getAbstractSkywarsGame() {
        return abstractSkywarsGame;
    }
}
