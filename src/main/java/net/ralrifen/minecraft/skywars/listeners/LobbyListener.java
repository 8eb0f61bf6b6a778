/*
 * Keeps players in the lobby world in a fixed, protected state and turns plain Bukkit events into
 * the plugin's own lobby events. A world is "the lobby" when its name matches the world of the
 * optional lobby location from the plugin's lobby loader, and every handler checks that the
 * location is present before comparing. World changes and joins raise SkywarsLobbyEnterEvent or
 * SkywarsLobbyExitEvent, and block breaks or places in the lobby are wrapped as
 * SkywarsLobbyBreakEvent or SkywarsLobbyPlaceEvent. Handlers registered here at HIGHEST priority
 * then check permissions on those wrapped events. Entering the lobby runs lobbyState, which resets
 * the player and reapplies items and game mode five ticks later.
 */
package net.ralrifen.minecraft.skywars.listeners;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.events.SkywarsLobbyBreakEvent;
import net.ralrifen.minecraft.skywars.events.SkywarsLobbyEnterEvent;
import net.ralrifen.minecraft.skywars.events.SkywarsLobbyExitEvent;
import net.ralrifen.minecraft.skywars.events.SkywarsLobbyPlaceEvent;
import net.ralrifen.minecraft.skywars.tablist.LobbyTablist;
import net.ralrifen.minecraft.skywars.utils.ItemsUtils;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;
import net.ralrifen.minecraft.skywars.utils.PlayerUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class LobbyListener implements Listener {

    /**
     * Source of the lobby loader, tablist handler and scheduler owner for every handler; set once
     * by the constructor.
     */
    private final Skywars plugin;

    /**
     *
     * @param evt Event called when a player change the world
     */
    @EventHandler
    public void onPlayerWorldChange(PlayerChangedWorldEvent evt){
        World oldWorld = evt.getFrom();
        World newWorld = evt.getPlayer().getWorld();

        // With no lobby location set, no enter or exit event is fired at all.
        if(this.plugin.getLobbyLoader().getLobbyLocation().isPresent()){

            Location location = this.plugin.getLobbyLoader().getLobbyLocation().get();

            // The exit check runs before the enter check, so any listener sees the exit first;
            // worlds are matched by name, case-sensitively here.
            if(oldWorld.getName().equals(location.getWorld().getName())){
                Bukkit.getPluginManager().callEvent(new SkywarsLobbyExitEvent(evt.getPlayer(), oldWorld, newWorld));
            }

            if(newWorld.getName().equals(location.getWorld().getName())){
                Bukkit.getPluginManager().callEvent(new SkywarsLobbyEnterEvent(evt.getPlayer(), newWorld, oldWorld));
            }

        }
    }

    /**
     *
     * @param event the event that launch the Lobby join event
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoinEvent(PlayerJoinEvent event){
        // The player is reset before the lobby check, so even with no lobby configured the join
        // clears inventory and sets the tablist and game mode.
        lobbyState(event.getPlayer());
        if(!this.plugin.getLobbyLoader().getLobbyLocation().isPresent()){
            // Admins get the setup hint instead of a teleport when the lobby location is missing.
            if(PermissionUtils.isAdmin(event.getPlayer())){
                MessageSender.send(event.getPlayer(), "&cUsa &4/sw setup lobby setlocation&c para establecer lobby");
            }
            return;
        }

        Location loc = this.plugin.getLobbyLoader().getLobbyLocation().get();
        // clone keeps the stored lobby location unchanged while the copy is raised by one block on
        // Y.
        event.getPlayer().teleport(loc.clone().add(0, 1, 0));
 
    
        // The world is checked again after the teleport, so the enter event fires only if the
        // player really ended up in the lobby world. The join has no previous world, so the
        // current world is passed as both the new and the old world. That event reaches
        // onLobbyEnterEvent, which calls lobbyState a second time.
        if(event.getPlayer().getLocation().getWorld().getName().equalsIgnoreCase(this.plugin.getLobbyLoader().getLobbyLocation().get().getWorld().getName())){
            Bukkit.getPluginManager().callEvent(new SkywarsLobbyEnterEvent(event.getPlayer(), event.getPlayer().getWorld(), event.getPlayer().getWorld()));
        }
    }

    @EventHandler
    public void onLobbyEnterEvent(SkywarsLobbyEnterEvent event){
        lobbyState(event.getPlayer());


        // Every player already in the lobby world hears the sound, the player who entered
        // included.
        event.getLobbyWorld().getPlayers().forEach((player) -> {
            player.playSound(player.getLocation(), Sound.FIREWORK_TWINKLE, 0.5f, 1.0f);
        });
    }


    @EventHandler
    public void onItemDamage(PlayerItemDamageEvent evt){
        // Stops tools and armour from losing durability while their holder is in the lobby world.
        if(this.plugin.getLobbyLoader().getLobbyLocation().isPresent() && evt.getPlayer().getLocation().getWorld().getName().equals(this.plugin.getLobbyLoader().getLobbyLocation().get().getWorld().getName())){
            evt.setCancelled(true);
        }
    }


    /**
     *
     * @param evt get entity damage event
     */
    @EventHandler
    public void onLobbyPlayerDamage(EntityDamageEvent evt){
         // The guards run in order: no lobby set, entity outside the lobby world, or lobby damage
         // enabled in the loader each leave the damage untouched.
         if(!this.plugin.getLobbyLoader().getLobbyLocation().isPresent()) return;
         if(!evt.getEntity().getWorld().getName().equalsIgnoreCase(this.plugin.getLobbyLoader().getLobbyLocation().get().getWorld().getName())) return;
         if(this.plugin.getLobbyLoader().isLobbyDamage()) return;

        // An entity hurt by the void is sent back to the stored lobby location, with no offset,
        // whether or not it is a player.
        if(evt.getCause() == EntityDamageEvent.DamageCause.VOID){
            evt.getEntity().teleport(this.plugin.getLobbyLoader().getLobbyLocation().get());
        }
        // Only players are spared the damage; other entities in the lobby still take it after any
        // void teleport.
        if(evt.getEntity()  instanceof Player){
            evt.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerBlockBreakEvent(org.bukkit.event.block.BlockBreakEvent event){
        // Breaks already cancelled by an earlier handler are not wrapped, so lobby listeners only
        // see breaks that would go ahead.
        if(event.isCancelled()) return;
        if(!this.plugin.getLobbyLoader().getLobbyLocation().isPresent()) return;

        if(event.getBlock().getWorld().getName().equalsIgnoreCase(this.plugin.getLobbyLoader().getLobbyLocation().get().getWorld().getName())){
            this.plugin.getServer().getPluginManager().callEvent(new SkywarsLobbyBreakEvent(event));
        }
    }


    @EventHandler
    public void onPlayerBlockPlaceEvent(org.bukkit.event.block.BlockPlaceEvent event){
        if(event.isCancelled()) return;
        if(!this.plugin.getLobbyLoader().getLobbyLocation().isPresent()) return;

        if(event.getBlock().getWorld().getName().equalsIgnoreCase(this.plugin.getLobbyLoader().getLobbyLocation().get().getWorld().getName())){
            this.plugin.getServer().getPluginManager().callEvent(new SkywarsLobbyPlaceEvent(event));
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onLobbyBlockBreakEvent(SkywarsLobbyBreakEvent event){
        if(event.isCancelled()) return;
        Player p = event.getBlockBreakEvent().getPlayer();
        // Both lobby.break and lobby.edit are needed; lacking either one cancels the wrapped
        // event.
        if(!PermissionUtils.havePermission(p, "lobby.break") || !PermissionUtils.havePermission(p, "lobby.edit")){
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onLobbyBlockPlaceEvent(SkywarsLobbyPlaceEvent event){
        if(event.isCancelled()) return;
        Player p = event.getBlockPlaceEvent().getPlayer();
        // Same rule as for breaking: lobby.place and lobby.edit are both required.
        if(!PermissionUtils.havePermission(p, "lobby.place") || !PermissionUtils.havePermission(p, "lobby.edit")){
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerHungerEvent(FoodLevelChangeEvent event){
        if(this.plugin.getLobbyLoader().getLobbyLocation().isPresent()){
            if(event.getEntity().getLocation().getWorld().getName().equalsIgnoreCase(this.plugin.getLobbyLoader().getLobbyLocation().get().getWorld().getName())){
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onWeatherEvent(WeatherChangeEvent event){
        if(this.plugin.getLobbyLoader().getLobbyLocation().isPresent()){
            if (event.getWorld().getName().equalsIgnoreCase(this.plugin.getLobbyLoader().getLobbyLocation().get().getWorld().getName())){
                // toWeatherState() is true only when rain starts, so only the switch to rain is
                // cancelled in the lobby and clearing is left alone.
                if(event.toWeatherState()) event.setCancelled(true);
            }
        }
    }

    /**
     * Inventory, effects and other state are reset through PlayerUtils.clearAll, then the lobby
     * tablist, lobby items and the configured lobby game mode are applied.
     */
    public void lobbyState(Player player){

        PlayerUtils.clearAll(player);
        this.plugin.getTablist().getTablistHandler().setPlayerTablist(player, new LobbyTablist());
        ItemsUtils.setLobbyItems(player.getInventory());
        player.setGameMode(this.plugin.getLobbyLoader().getLobbyGameMode());

        // After 5 ticks (a quarter second at 20 ticks per second), items and game mode are set
        // again, so changes made in the meantime by anything else are overwritten.
        new BukkitRunnable(){
            @Override
            public void run() {
                ItemsUtils.setLobbyItems(player.getInventory());
                player.setGameMode(plugin.getLobbyLoader().getLobbyGameMode());
            }
        }.runTaskLater(this.plugin, 5L);

    }

    public LobbyListener(Skywars plugin) {
        this.plugin = plugin;
    }
}
