// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

import host.HostInventory;

/**
 * Bukkit declares Block as an interface; this stub is a plain class that holds its own type, AIR
 * until setType.
 */
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private Inventory inventory;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Material getType() { return type; }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public void setType(Material type) {
        this.type = type;
        inventory = type == Material.CHEST ? new HostInventory(27, "Chest") : null;
    }

    public BlockState getState() {
        return type == Material.CHEST ? new Chest(this, inventory) : new BlockState(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Block && ((Block) o).getLocation().equals(getLocation());
    }

    @Override
    public int hashCode() {
        return getLocation().hashCode();
    }
}
