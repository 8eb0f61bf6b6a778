// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {
    private final Inventory inventory;

    public Chest(Block block, Inventory inventory) {
        super(block);
        this.inventory = inventory;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
