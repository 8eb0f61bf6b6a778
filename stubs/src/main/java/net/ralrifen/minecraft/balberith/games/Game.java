// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a game in a copy of an arena's world.
package net.ralrifen.minecraft.balberith.games;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.grinderwolf.swm.api.world.SlimeWorld;

import org.bukkit.entity.Player;

public class Game {
    private final String gameId;
    private final SlimeWorld slimeWorld;
    private Arena arena;
    private GameStatus status = GameStatus.LOADING;
    // Copy-on-write: the plugin teleports players out while iterating these lists, and each teleport
    // makes Balberith remove the player from them (see listeners.GameListener).
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final List<Player> spectators = new CopyOnWriteArrayList<>();

    public Game(String gameId, SlimeWorld slimeWorld, Arena arena) {
        this.gameId = gameId;
        this.slimeWorld = slimeWorld;
        this.arena = arena;
    }

    public String getGameId() {
        return gameId;
    }

    public SlimeWorld getSlimeWorld() {
        return slimeWorld;
    }

    public Arena getArena() {
        return arena;
    }

    public void setArena(Arena arena) {
        this.arena = arena;
    }

    public GameStatus getStatus() {
        return status;
    }

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public List<Player> getSpectators() {
        return spectators;
    }
}
