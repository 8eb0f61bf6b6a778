/*
 * Keeps one scoreboard per player, stored under the player's UUID, and swaps the handler that
 * renders it as the player moves between lobby, waiting, starting and game states. A board is
 * created, given the lobby handler and activated only when the lobby-enter event fires. The four
 * set methods only replace the handler on an existing board, so they have no effect for a player
 * who has not entered the lobby. Quitting deactivates the board and removes its entry.
 */
package net.ralrifen.minecraft.skywars.scoreboard;

import java.util.UUID;

import net.ralrifen.minecraft.balberith.lib.data.AbstractDataMap;
import net.ralrifen.minecraft.balberith.lib.scoreboard.ScoreboardModule;
import net.ralrifen.minecraft.balberith.lib.scoreboard.type.Scoreboard;
import net.ralrifen.minecraft.skywars.events.SkywarsLobbyEnterEvent;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.game.Time;
import net.ralrifen.minecraft.skywars.scoreboard.types.GameBoard;
import net.ralrifen.minecraft.skywars.scoreboard.types.LobbyBoard;
import net.ralrifen.minecraft.skywars.scoreboard.types.StartingBoard;
import net.ralrifen.minecraft.skywars.scoreboard.types.WaitingBoard;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BoardManager extends AbstractDataMap<UUID, Scoreboard> implements Listener {

    private final JavaPlugin plugin;
    private final ScoreboardModule scoreboardModule;

    @EventHandler
    public void onLobbyJoin(SkywarsLobbyEnterEvent event) {
        Player player = event.getPlayer();
        // Entering the lobby again keeps the existing board and its current handler; switching
        // back to the lobby layout is left to setLobby.
        if (contains(player.getUniqueId())) {
            return;
        }

        Scoreboard scoreboard = scoreboardModule.createScoreboard(player, plugin);
        // The handler is set before activate so the board has something to render from its first
        // update.
        scoreboard.setHandler(new LobbyBoard());
        scoreboard.setUpdateInterval(2L);
        scoreboard.activate();

        set(player.getUniqueId(), scoreboard);
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) {
       UUID playerId = event.getPlayer().getUniqueId();
       if (contains(playerId)) {
           Scoreboard scoreboard = get(playerId);
           // Only a board that is still active is deactivated; the map entry is deleted either
           // way.
           if (scoreboard.isActivated()) {
               scoreboard.deactivate();
           }
           delete(playerId);
       }
    }

    public void setWaiting(Player player, AbstractSkywarsGame game) {
        Scoreboard scoreboard = get(player.getUniqueId());
        // A missing board makes this a no-op, the same guard used by the other set methods.
        if (scoreboard == null) {
            return;
        }
        scoreboard.setHandler(new WaitingBoard(game));
    }

    public void setLobby(Player player) {
        Scoreboard scoreboard = get(player.getUniqueId());
        if (scoreboard == null) {
            return;
        }
        scoreboard.setHandler(new LobbyBoard());
    }

    public void setGame(Player player, AbstractSkywarsGame game) {
        Scoreboard scoreboard = get(player.getUniqueId());
        if (scoreboard == null) {
            return;
        }
        scoreboard.setHandler(new GameBoard(game));
    }

    /**
     * StartingBoard reads the countdown helper on every render, so one call here is enough for the
     * shown number to keep changing.
     */
    public void setStarting(Player player, AbstractSkywarsGame game, Time countdownHelper) {
        Scoreboard scoreboard = get(player.getUniqueId());
        if (scoreboard == null) {
            return;
        }
        scoreboard.setHandler(new StartingBoard(game, countdownHelper));
    }

    public BoardManager(JavaPlugin plugin, ScoreboardModule scoreboardModule) {
        this.plugin = plugin;
        this.scoreboardModule = scoreboardModule;
    }
}
