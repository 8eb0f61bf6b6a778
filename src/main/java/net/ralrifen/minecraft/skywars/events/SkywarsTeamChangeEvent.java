package net.ralrifen.minecraft.skywars.events;

import net.ralrifen.minecraft.skywars.game.TeamSkywarsGame;
import net.ralrifen.minecraft.skywars.game.team.Team;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * This event is called when a player changes team in a team Skywars game
 */
public class SkywarsTeamChangeEvent extends Event {

    /**
     * The handlerlist. This is used for calling it
     */
    private static final HandlerList handlerList = new HandlerList();
    /**
     * The game for this event
     */
    private final TeamSkywarsGame game;
    /**
     * The player pointer for this event
     */
    private final Player player;

    /**
     * The old team pointer
     */
    private final Team oldTeam;

    /**
     * The new team pointer
     */
    private final Team newTeam;


    /**
     * Arguments are stored without checks, so null teams or players reach handlers unchanged.
     */
    public SkywarsTeamChangeEvent(TeamSkywarsGame game, Player player, Team oldTeam, Team newTeam) {
        this.game = game;
        this.player = player;
        this.oldTeam = oldTeam;
        this.newTeam = newTeam;
    }

    public Team getOldTeam() {
        return oldTeam;
    }

    public Team getNewTeam() {
        return newTeam;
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

    public TeamSkywarsGame getGame() {
        return game;
    }

    /**
     * This event extends Event, not PlayerEvent, so the player comes only from this field.
     */
    public Player getPlayer() {
        return player;
    }
}
