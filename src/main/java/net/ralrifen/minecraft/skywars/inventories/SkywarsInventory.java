/*
 * Contract for plugin menus: one method fills a player's menu contents, and another returns the
 * menu itself.
 */
package net.ralrifen.minecraft.skywars.inventories;

import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryContents;

import org.bukkit.entity.Player;

public interface SkywarsInventory {

    void setInventoryLoot(final Player player, final InventoryContents inventoryContents);

    SmartInventory getInventory();
}
