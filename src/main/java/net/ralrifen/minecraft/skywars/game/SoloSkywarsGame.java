/*
 * A solo game that maps each arena spawn to at most one player, where null marks a free spawn.
 * Joining players take the first free spawn in the map's iteration order and are added to the
 * player list, and freeSpawn releases the spawn and removes the player.
 */
package net.ralrifen.minecraft.skywars.game;

import com.grinderwolf.swm.api.world.SlimeWorld;

import java.util.HashMap;

import net.ralrifen.minecraft.skywars.arena.SoloSkywarsArena;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SoloSkywarsGame extends AbstractSkywarsGame {

    @Override
    public SoloSkywarsArena getArena() {
        return (SoloSkywarsArena) super.getArena();
    }

    public SoloSkywarsGame(String gameId,SlimeWorld slimeWorld, SoloSkywarsArena arena) {
        super(gameId, slimeWorld,arena,1);
        // The spawns field initializer, though written below, runs right after super() returns, so
        // the map exists here. Every spawn starts free.
        getArena().getSpawns().forEach(location -> spawns.put(location.toLocation(slimeWorld.getName()),null));
    }

    private final HashMap<Location, Player> spawns = new HashMap<>();

    public boolean areAvailableSpawns() {
        for(Location loc: spawns.keySet()) {
            Player playerOnSpawn = spawns.get(loc);
            if(playerOnSpawn==null) return true;
        }
        return false;
    }

    public int availableSpawns() {
        int cont = 0;
        for(Location loc: spawns.keySet()) {
            Player playerOnSpawn = spawns.get(loc);
            if(playerOnSpawn==null) cont++;
        }
        return cont;
    }

    /**
     * If no spawn is free, the method does nothing: the player is neither added nor teleported.
     */
    public void teleportToSpawn(Player player) {
        for(Location loc: spawns.keySet()) {
            Player playerOnSpawn = spawns.get(loc);
            if(playerOnSpawn==null) {
                spawns.put(loc,player);
                getPlayers().add(player);
                player.teleport(loc);
                return;
            }
        }
    }

    /**
     * Compares by reference and clears only the first matching spawn.
     */
    public void freeSpawn(Player player) {
        for(Location loc: spawns.keySet()) {
            Player playerOnSpawn = spawns.get(loc);
            if(playerOnSpawn==player) {
                spawns.put(loc,null);
                getPlayers().remove(player);
                return;
            }
        }
    }



    @Override
    public short getPlayersCount() {
        return (short) getPlayers().size();
    }

    @Override
    public short getMaxPlayers() {
        // Capacity is the number of arena spawns, so one spawn means one player slot.
        return (short) getArena().getSpawns().size();
    }
}
