// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: Bukkit's events in a game's world become game events.
package net.ralrifen.minecraft.balberith.listeners;

import java.util.Optional;

import net.ralrifen.minecraft.balberith.database.cache.CacheManager;
import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.lib.handlers.BlockBreakGameEvent;
import net.ralrifen.minecraft.balberith.lib.handlers.PlayerDeathGameEvent;
import net.ralrifen.minecraft.balberith.lib.handlers.PlayerJoinGameEvent;
import net.ralrifen.minecraft.balberith.lib.handlers.PlayerLeaveGameEvent;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class GameListener implements Listener {
    private final CacheManager cacheManager;

    public GameListener(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @EventHandler
    public void onChangedWorld(PlayerChangedWorldEvent event) {
        Player player = event.getPlayer();
        gameOf(event.getFrom()).ifPresent(game -> leave(player, game));
        gameOf(player.getWorld()).ifPresent(game ->
                Bukkit.getPluginManager().callEvent(new PlayerJoinGameEvent(player, game)));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        gameOf(event.getPlayer().getWorld()).ifPresent(game -> leave(event.getPlayer(), game));
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        gameOf(player.getWorld()).ifPresent(game ->
                Bukkit.getPluginManager().callEvent(new PlayerDeathGameEvent(player, game, event)));
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        gameOf(event.getBlock().getWorld()).ifPresent(game ->
                Bukkit.getPluginManager().callEvent(new BlockBreakGameEvent(game, event.getBlock().getState(), event)));
    }

    private void leave(Player player, Game game) {
        Bukkit.getPluginManager().callEvent(new PlayerLeaveGameEvent(player, game));
        game.getPlayers().remove(player);
        game.getSpectators().remove(player);
    }

    // The cached game whose slime world is that world.
    private Optional<Game> gameOf(World world) {
        if (world == null) return Optional.empty();
        return cacheManager.getGamesCache().getValues().stream()
                .filter(game -> game.getSlimeWorld().getName().equals(world.getName()))
                .findFirst();
    }
}
