// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * A class with no setType or update here, unlike Bukkit, where BlockState is an interface.
 */
public class BlockState {
    private final Block block;
    private final Material type;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
    }

    public Block getBlock() { return block; }
    public Material getType() { return type; }
    public World getWorld() { return block.getWorld(); }
    public Location getLocation() { return block.getLocation(); }
    public int getX() { return block.getX(); }
    public int getY() { return block.getY(); }
    public int getZ() { return block.getZ(); }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState && ((BlockState) o).block.equals(block) && ((BlockState) o).type == type;
    }

    @Override
    public int hashCode() {
        return block.hashCode();
    }
}
