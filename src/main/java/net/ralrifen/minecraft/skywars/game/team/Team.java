/*
 * Tracks a capped group of players, each with an alive flag, plus the arena location and a numeric
 * id assigned after construction. Being a key in the map means being on the team; death flips the
 * flag to false rather than removing the player, so the full player list and the alive list can
 * differ.
 */
package net.ralrifen.minecraft.skywars.game.team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ralrifen.minecraft.balberith.games.ArenaLocation;

import org.bukkit.entity.Player;

public class Team {

    private final HashMap<Player, Boolean> players = new HashMap<>();
    private final ArenaLocation location;
    private final short maxPlayers;

    private short id;


    public Team(short max, ArenaLocation location) {
        this.maxPlayers = max;
        this.location = location;
    }

    /**
     * Example: max 4 with 3 players on the team gives 1.
     */
    public short availableSpace() {
        return (short) (maxPlayers - players.size());
    }

    public boolean isFull() {
        return players.size() == maxPlayers;
    }

    /**
     * Silently ignores the player when the team is full; adding a player who is already on it
     * resets them to alive.
     */
    public void addPlayer(Player p) {

        if(!isFull())
            players.put(p, true);

    }

    public boolean isPlayerOn(Player p) {

        return players.containsKey(p);

    }

    public void setAsDead(Player p) {

        if (isPlayerOn(p))
            players.put(p, false);

    }

    /**
     * Players who are not on the team count as not alive.
     */
    public boolean isAlive(Player p) {

        if (isPlayerOn(p))
            return players.get(p);

        return false;

    }

    public void removePlayer(Player p) {
        players.remove(p);
    }

    public List<Player> getPlayerList() {
        return new ArrayList<>(players.keySet());
    }

    public List<Player> getAlivePlayerList() {

        List<Player> alivePlayers = new ArrayList<>();

        getPlayerList().forEach(player -> {

            if (isAlive(player))
                alivePlayers.add(player);


        });

        return alivePlayers;

    }

    public void setId(short newId) {
        this.id = newId;
    }

    public short getId() {
        return id;
    }

    public ArenaLocation getLocation() {
        return location;
    }
}
