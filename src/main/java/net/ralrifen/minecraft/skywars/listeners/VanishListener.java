/*
 * Keeps a record of vanished players in VanishRecords and controls who can see them. On join,
 * players allowed to join vanished are made invisible and hidden. Everyone else is announced in
 * the lobby world, made visible again, and, without the seeothers permission, kept from seeing
 * vanished players. SkywarsVanishEvent toggles the state, and while recorded, a vanished player
 * can neither break blocks nor deal hits. Default join and quit messages are always replaced with
 * empty strings.
 */
package net.ralrifen.minecraft.skywars.listeners;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.events.SkywarsVanishEvent;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;
import net.ralrifen.minecraft.skywars.utils.PlayerUtils;
import net.ralrifen.minecraft.skywars.utils.VanishRecords;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class VanishListener implements Listener {

    private final Skywars plugin;

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerJoin(PlayerJoinEvent event) {
        event.setJoinMessage("");
        if (PermissionUtils.canExecute(event.getPlayer(), "skywars.vanish.join")){
            // The invisibility lasts 12000 ticks, ten minutes at 20 ticks per second, at level 0.
            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 0));
            MessageSender.send(event.getPlayer(), ConfigLoader.JOINED_VANISHED.getMessage());
            VanishRecords.add(event.getPlayer());
            // Players holding skywars.vanish.seeothers still see the vanished joiner; all others
            // have them hidden.
            Bukkit.getOnlinePlayers().stream().filter(player -> !PermissionUtils.canExecute(player, "skywars.vanish.seeothers"))
                    .forEach((player) -> player.hidePlayer(event.getPlayer()));
        } else {
            // The "[+]" notice goes only to players currently in the lobby world, and only when a
            // lobby location is set.
            if (this.plugin.getLobbyLoader().getLobbyLocation().isPresent()){
                this.plugin.getLobbyLoader().getLobbyLocation().get().getWorld().getPlayers().forEach(player ->
                        MessageSender.send(player, "&a[+] &7" + event.getPlayer().getName()));
            }
            // Any player who cannot currently see the joiner is told to show them, so a previously
            // hidden player is visible again after rejoining unvanished.
            Bukkit.getOnlinePlayers().stream().filter((player) -> !player.canSee(event.getPlayer()))
                    .forEach((player) -> player.showPlayer(event.getPlayer()));
            if (!PermissionUtils.canExecute(event.getPlayer(), "skywars.vanish.seeothers"))
                VanishRecords.getList().forEach((player) -> event.getPlayer().hidePlayer(player));
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        event.setQuitMessage("");
        // Vanished players leave with no notice and are dropped from the records, so on their next
        // join the vanish.join permission decides again.
        if (VanishRecords.isVanished(event.getPlayer())){
            VanishRecords.remove(event.getPlayer());
        } else {
            if(this.plugin.getLobbyLoader().getLobbyLocation().isPresent()){
                this.plugin.getLobbyLoader().getLobbyLocation().get().getWorld().getPlayers().forEach(player ->
                        MessageSender.send(player, "&c[-] &7" + event.getPlayer().getName()));
            }
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onBlockBreakEvent(BlockBreakEvent event) {
        // Runs at LOW priority and skips breaks that are already cancelled.
        if (!event.isCancelled()) {
            if(VanishRecords.isVanished(event.getPlayer())) event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerDamage(EntityDamageByEntityEvent event) {
        if(!event.isCancelled()){
            if(event.getDamager() instanceof Player) {
                Player damager = (Player) event.getDamager();
                if(VanishRecords.isVanished(damager)) event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onVanish(SkywarsVanishEvent event) {
        Player p = event.getPlayer();
        // Players in a game cannot vanish; cancelling here makes the check below skip both
        // branches.
        if(plugin.getGameManager().isOnGame(p)) {
            MessageSender.send(p, ConfigLoader.CANT_VANISH.getMessage());
            event.setCancelled(true);
        }

        if (!event.isCancelled()) {
            // isAlreadyVanished picks the direction: false hides the player, true shows them
            // again.
            if (!event.isAlreadyVanished()){
                Bukkit.getOnlinePlayers().stream()
                        .filter(player -> !PermissionUtils.canExecute(player,"skywars.vanish.seeothers")
                                && !player.equals(p))
                        .forEach((onlinePlayer) -> onlinePlayer.hidePlayer(p));
                VanishRecords.add(p);
                p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 0));
                MessageSender.send(p, ConfigLoader.VANISH_ON.getMessage());
            } else {
                // Unvanishing shows the player to every online player, removes the record and
                // clears effects through PlayerUtils, which takes in the invisibility.
                Bukkit.getOnlinePlayers().forEach((onlinePlayer) -> onlinePlayer.showPlayer(p));
                VanishRecords.remove(p);
                PlayerUtils.clearEffects(p);
                MessageSender.send(p, ConfigLoader.VANISH_OFF.getMessage());
            }
        }
    }

    public VanishListener(Skywars plugin) {
        this.plugin = plugin;
    }
}
