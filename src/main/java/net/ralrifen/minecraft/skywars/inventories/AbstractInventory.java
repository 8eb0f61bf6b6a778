/*
 * Base for the plugin's menus, holding the plugin and the menu's SmartInventory. Subclasses pass
 * null and call setInventory afterwards, since the builder needs the subclass itself as its
 * provider, which Java forbids referencing before super returns.
 */
package net.ralrifen.minecraft.skywars.inventories;

import fr.minuskube.inv.SmartInventory;
import fr.minuskube.inv.content.InventoryProvider;

import net.ralrifen.minecraft.skywars.Skywars;

public abstract class AbstractInventory implements InventoryProvider, SkywarsInventory {

    private final Skywars plugin;
    private SmartInventory inventory;

    public AbstractInventory(Skywars plugin, SmartInventory inventory) {
        this.plugin = plugin;
        this.inventory = inventory;
    }

    public Skywars getPlugin() {
        return plugin;
    }

    public SmartInventory getInventory() {
        return inventory;
    }

    public void setInventory(SmartInventory inventory) {
        this.inventory = inventory;
    }


}
