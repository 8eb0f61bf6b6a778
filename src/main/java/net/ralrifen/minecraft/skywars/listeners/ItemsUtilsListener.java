/*
 * Makes the lobby hotbar items work and keeps them from being moved. Interacting while holding one
 * of the ItemsUtils items opens its menu (game selector, vote hub, kit selector, particles) or
 * runs the leave command, then cancels the interaction. Dropping these items, clicking them in an
 * inventory, or placing them from the cursor is cancelled. Items are matched with ItemStack equals
 * against the ItemsUtils copies, so a stack that differs in amount or meta is not recognised. The
 * menus are built once here, except the game selector, which comes from the plugin.
 */
package net.ralrifen.minecraft.skywars.listeners;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.inventories.GameSelector;
import net.ralrifen.minecraft.skywars.inventories.KitSelector;
import net.ralrifen.minecraft.skywars.inventories.ParticleInventory;
import net.ralrifen.minecraft.skywars.inventories.vote.VoteInventory;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.ItemsUtils;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ItemsUtilsListener implements Listener {

    private final KitSelector kitSelector;
    private final ParticleInventory particleInventory;
    private final Skywars plugin;
    private final VoteInventory voteInventory;
    private final GameSelector gameSelector;

    public ItemsUtilsListener(Skywars plugin) {
        this.plugin = plugin;
        // The game selector is the plugin's own instance, whereas the other menus are created
        // here, once per listener.
        this.gameSelector = plugin.getGameSelector();
        this.kitSelector = new KitSelector(plugin);
        this.voteInventory = new VoteInventory(plugin);
        this.particleInventory = new ParticleInventory(plugin);
    }


    @EventHandler
    public void onItemInteract(PlayerInteractEvent evt) {
        // Each check is independent, and each match cancels the event so the item's normal use,
        // such as placing it, does not happen.
        if (evt.getPlayer().getInventory().getItemInHand().equals(ItemsUtils.getGameItem())) {
            gameSelector.getInventory().open(evt.getPlayer());
            evt.setCancelled(true);
        }

        if (evt.getPlayer().getInventory().getItemInHand().equals(ItemsUtils.getVoteItem())) {
            voteInventory.getInventory().open(evt.getPlayer());
            evt.setCancelled(true);
        }

        if (evt.getPlayer().getInventory().getItemInHand().equals(ItemsUtils.getKitSelectorItem())) {
            kitSelector.getInventory().open(evt.getPlayer());
            evt.setCancelled(true);
        }

        if (evt.getPlayer().getInventory().getItemInHand().equals(ItemsUtils.getParticleSelectorItem())) {
            // When particles are disabled, the method returns here, before cancelling the event
            // and before the leave check below.
            if (!plugin.getConfigLoader().isParticlesEnabled()) {
                MessageSender.send(evt.getPlayer(), "&cParticulas deshabilitadas!");
                return;
            }

            // Permission is checked only after the enabled flag, and the event is cancelled
            // whether or not the menu opened.
            if (PermissionUtils.havePermission(evt.getPlayer(), "inventory.particles"))
                particleInventory.getInventory().open(evt.getPlayer());
            else
                MessageSender.send(evt.getPlayer(), ConfigLoader.NO_PERMISSION.getMessage());
            evt.setCancelled(true);
        }

        if (evt.getPlayer().getInventory().getItemInHand().equals(ItemsUtils.getLeaveItem())) {
            // Runs the leave command as the player, so that command decides what leaving means.
            evt.getPlayer().performCommand("leave");
            evt.setCancelled(true);
        }
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent evt) {
        // Cancelling keeps the item in the player's inventory.
        if (evt.getItemDrop().getItemStack().equals(ItemsUtils.getVoteItem()) || evt.getItemDrop().getItemStack().equals(ItemsUtils.getGameItem()) ||
                evt.getItemDrop().getItemStack().equals(ItemsUtils.getLeaveItem()) || evt.getItemDrop().getItemStack().equals(ItemsUtils.getVoteItem()) ||
                evt.getItemDrop().getItemStack().equals(ItemsUtils.getKitSelectorItem()) || evt.getItemDrop().getItemStack().equals(ItemsUtils.getParticleSelectorItem())) {
            evt.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent evt) {
        // A click on an empty slot can give a null current item, and returning early avoids
        // calling equals on it.
        if (evt.getCurrentItem() == null)
            return;

        // Only players are handled here; other clickers are ignored.
        if (evt.getWhoClicked() instanceof Player) {
            if (evt.getCurrentItem().equals(ItemsUtils.getGameItem()) || evt.getCurrentItem().equals(ItemsUtils.getVoteItem()) ||
                    evt.getCurrentItem().equals(ItemsUtils.getLeaveItem()) || evt.getCurrentItem().equals(ItemsUtils.getKitSelectorItem()) ||
                    evt.getCurrentItem().equals(ItemsUtils.getVoteItem()) || evt.getCurrentItem().equals(ItemsUtils.getParticleSelectorItem())) {
                evt.setCancelled(true);
            }

            // Checking the cursor catches placing a held hotbar item into another slot, which the
            // current-item check alone would not catch.
            if (evt.getCursor().equals(ItemsUtils.getGameItem()) || evt.getCursor().equals(ItemsUtils.getVoteItem()) ||
                    evt.getCursor().equals(ItemsUtils.getLeaveItem()) || evt.getCursor().equals(ItemsUtils.getVoteItem()) ||
                    evt.getCursor().equals(ItemsUtils.getKitSelectorItem()) || evt.getCursor().equals(ItemsUtils.getParticleSelectorItem())) {
                evt.setCancelled(true);
            }
        }
    }

}
