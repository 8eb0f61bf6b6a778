package net.ralrifen.minecraft.skywars.game.team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ralrifen.minecraft.balberith.games.ArenaLocation;

import org.bukkit.entity.Player;

public class Team {

    private final HashMap<Player, Boolean> playerList = new HashMap<>();
    private final ArenaLocation location;
    private final short maxPlayers;

    private short id;


    public Team(short max, ArenaLocation location) {
        this.maxPlayers = max;
        this.location = location;
    }

    public short availableSpace() {
        return (short) (maxPlayers - playerList.size());
    }

    public boolean isFull() {
        return playerList.size() == maxPlayers;
    }

    public void addPlayer(Player p) {

        if(!isFull())
            playerList.put(p, true);

    }

    public boolean isPlayerOn(Player p) {

        return playerList.containsKey(p);

    }

    public void setAsDead(Player p) {

        if (isPlayerOn(p))
            playerList.put(p, false);

    }

    public boolean isAlive(Player p) {

        if (isPlayerOn(p))
            return playerList.get(p);

        return false;

    }

    public void removePlayer(Player p) {
        playerList.remove(p);
    }

    public List<Player> getPlayerList() {
        return new ArrayList<>(playerList.keySet());
    }

    public List<Player> getAlivePlayerList() {

        List<Player> arrayList = new ArrayList<>();

        getPlayerList().forEach(player -> {

            if (isAlive(player))
                arrayList.add(player);


        });

        return arrayList;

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
