package net.ralrifen.minecraft.skywars.events;

import java.util.ArrayList;
import java.util.List;

import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SkywarsGameWinEvent extends Event {

    /**
     * The handlerlist. This is used for calling it
     */
    private static final HandlerList handlerList = new HandlerList();
    /**
     * The game for this event
     */
    private final AbstractSkywarsGame game;

    /**
     * The players who won the game.
     */
    private final List<Player> players;

    /**
     * This event is called when a Skywars game is won by several players
     *
     * @param game   The game
     * @param winners The winners
     */
    public SkywarsGameWinEvent(final AbstractSkywarsGame game, final List<Player> winners) {
        this.game = game;
        // The list is stored as passed, not copied, so later changes by the caller show through
        // getPlayers.
        this.players = winners;
    }

    /**
     * This event is called when a Skywars game is won by a player
     *
     * @param game   The game
     * @param winner The winner
     */
    public SkywarsGameWinEvent(final AbstractSkywarsGame game, final Player winner) {
        this.game = game;
        // Wraps one winner in a mutable list; a null winner becomes a one-element list holding
        // null.
        List<Player> players = new ArrayList<>();
        players.add(winner);

        this.players = players;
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

    public AbstractSkywarsGame getGame() {
        return game;
    }

    public List<Player> getPlayers() {
        // Returns the stored list itself, so handlers can change the winner list other handlers
        // see.
        return players;
    }
}
