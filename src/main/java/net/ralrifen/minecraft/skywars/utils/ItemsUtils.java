/*
 * Defines the fixed hotbar items and places them into inventories. setGameItems puts the kit
 * selector, vote, particle selector and leave items in slots 0, 1, 2 and 8. setLobbyItems puts the
 * game item and the particle selector in slots 0 and 1. The getters return the same ItemStack
 * instances that these methods place, so callers get exactly what the inventories hold.
 */
package net.ralrifen.minecraft.skywars.utils;

import net.ralrifen.minecraft.balberith.lib.utils.Items;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public final class ItemsUtils {

    /**
     * Each item is built once when the class loads and is shared by every inventory and getter.
     * Every item has an amount of 1 and a null lore.
     */
    private static final ItemStack gameItem = Items.itemBuilder().material(Material.COMPASS).amount(1).name("&aUnranked").lore(null).build();
    private static final ItemStack voteItem = Items.itemBuilder().material(Material.CHEST).amount(1).name("&bVotar").lore(null).build();
    private static final ItemStack leaveItem = Items.itemBuilder().material(Material.BED).amount(1).name("&cSalir").lore(null).build();
    private static final ItemStack kitSelectorItem = Items.itemBuilder().material(Material.ANVIL).amount(1).name("&9Elegir un kit").lore(null).build();
    private static final ItemStack particleSelectorItem = Items.itemBuilder().material(Material.REDSTONE).amount(1).name("&aElegir efecto").lore(null).build();

    /**
     * Only these four slots are written. Slots 3 to 7 and the rest of the inventory keep whatever
     * they already held.
     */
    public static void setGameItems(Player player) {
        Inventory inv = player.getInventory();
        inv.setItem(0, kitSelectorItem);
        inv.setItem(1, voteItem);
        inv.setItem(2, particleSelectorItem);
        inv.setItem(8, leaveItem);
    }

    /**
     * Takes a PlayerInventory rather than a Player. It writes only slots 0 and 1 and leaves every
     * other slot untouched.
     */
    public static void setLobbyItems(PlayerInventory inventory){
        inventory.setItem(0, getGameItem());
        inventory.setItem(1, getParticleSelectorItem());
    }

    private ItemsUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static ItemStack getGameItem() {
        return gameItem;
    }

    public static ItemStack getVoteItem() {
        return voteItem;
    }

    public static ItemStack getLeaveItem() {
        return leaveItem;
    }

    public static ItemStack getKitSelectorItem() {
        return kitSelectorItem;
    }

    public static ItemStack getParticleSelectorItem(){return particleSelectorItem;}
}
