/*
 * Builds a 3-row, 9-column hub menu for game-setting votes. The constructor creates the hub's
 * SmartInventory with this object as provider, and it also builds four sub-menus: chest, jump,
 * time and weather. When the hub opens, init places four buttons on the middle row. Each button
 * checks a permission node for the clicking player, then either opens its sub-menu or sends the
 * no-permission/VIP message. The sub-menus are built once and shared by every opening of this hub,
 * and the hub itself is never refreshed.
 */
package net.ralrifen.minecraft.skywars.inventories.vote;

import fr.minuskube.inv.ClickableItem;
import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.balberith.lib.utils.Items;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.inventories.AbstractInventory;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class VoteInventory extends AbstractInventory {

    /**
     * These sub-menus are built once in the constructor, so a button click only opens an inventory
     * that already exists.
     */
    private final AbstractInventory chestVote, jumpVote, timeVote, weatherVote;

    public VoteInventory(Skywars plugin) {
        // The superclass receives null, and the real inventory is installed by setInventory on the
        // next statement. getInventory is therefore only meaningful after that call.
        super(plugin, null);
        this.setInventory(SmartInventory.builder().id("voteInventory")
                .title("§aVote for game config")
                .size(3, 9)
                .manager(plugin.getBalberith().getInventoryManager())
                .provider(this)
                .closeable(true)
                .build());


        this.chestVote = new ChestVote(plugin);
        this.jumpVote = new JumpVote(plugin);
        this.timeVote = new TimeVote(plugin);
        this.weatherVote = new WeatherVote(plugin);
    }

    @Override
    public void setInventoryLoot(Player player, InventoryContents inventoryContents) {
        // Row 1 is the middle of the three rows. Buttons sit at columns 2, 3, 5 and 6, and column
        // 4 stays empty. The permission is checked at click time rather than when the menu is
        // built, so a permission change applies on the next click.
        inventoryContents.set(1,2, ClickableItem.of(Items.itemBuilder().name("&cVotar por cofres").material(Material.CHEST).amount(1).build(), inventoryClickEvent -> {
            if (PermissionUtils.havePermission(player, "inventory.vote.chest"))
                chestVote.getInventory().open(player);
            else
                MessageSender.send(player, ConfigLoader.NO_PERM_BUY_VIP.getMessage());
        }));

        inventoryContents.set(1,3, ClickableItem.of(Items.itemBuilder().name("&cVotar por salto").material(Material.RABBIT_FOOT).amount(1).build(), inventoryClickEvent -> {
            if (PermissionUtils.havePermission(player, "inventory.vote.jump"))
                jumpVote.getInventory().open(player);
            else
                MessageSender.send(player, ConfigLoader.NO_PERM_BUY_VIP.getMessage());
        }));

        inventoryContents.set(1,5, ClickableItem.of(Items.itemBuilder().name("&cVotar por clima").material(Material.FENCE_GATE).amount(1).build(), inventoryClickEvent -> {
            if (PermissionUtils.havePermission(player, "inventory.vote.weather"))
                weatherVote.getInventory().open(player);
            else
                MessageSender.send(player, ConfigLoader.NO_PERM_BUY_VIP.getMessage());
        }));

        inventoryContents.set(1,6, ClickableItem.of(Items.itemBuilder().name("&cVotar por hora").material(Material.WATCH).amount(1).build(), inventoryClickEvent -> {
            if (PermissionUtils.havePermission(player, "inventory.vote.time"))
                timeVote.getInventory().open(player);
            else
                MessageSender.send(player, ConfigLoader.NO_PERM_BUY_VIP.getMessage());
        }));
    }

    @Override
    public void init(Player player, InventoryContents inventoryContents) {
        // All buttons are placed once per opening. Because update below does nothing, the buttons
        // never change while the menu stays open.
        this.setInventoryLoot(player, inventoryContents);
    }

    @Override
    public void update(Player player, InventoryContents inventoryContents) {

    }
}
