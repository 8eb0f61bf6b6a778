package net.ralrifen.minecraft.skywars.events;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class SkywarsLobbyEnterEvent extends PlayerEvent {

    private static final HandlerList handlerList = new HandlerList();
    private final World oldWorld;
    private final World lobbyWorld;

    /**
     * Creates a new PlayerEvent
     *
     * @param who The player who is involved in this event
     */
    public SkywarsLobbyEnterEvent(Player who, World world, World oldWorld) {
        // The second argument is the lobby world and the third is the old world, so swapping them
        // swaps the getters.
        super(who);

        lobbyWorld = world;
        this.oldWorld = oldWorld;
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

    public World getOldWorld() {
        return oldWorld;
    }

    public World getLobbyWorld() {
        return lobbyWorld;
    }
}
