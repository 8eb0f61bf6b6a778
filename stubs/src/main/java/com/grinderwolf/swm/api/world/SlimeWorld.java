// Stand-in of the SlimeWorldManager API (stubs/): a world loaded from a slime loader, not yet a Bukkit world.
package com.grinderwolf.swm.api.world;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class SlimeWorld {
    private final String name;
    private final List<SlimeBlock> blocks;

    public SlimeWorld(String name, List<SlimeBlock> blocks) {
        this.name = name;
        this.blocks = new ArrayList<>(blocks);
    }

    public String getName() {
        return name;
    }

    // Not in SWM's API: the world's blocks, for the stand-in's generateWorld.
    public List<SlimeBlock> getBlocks() {
        return new ArrayList<>(blocks);
    }

    // A copy of this world under another name.
    public SlimeWorld clone(String worldName) {
        return new SlimeWorld(worldName, blocks);
    }

    // Not in SWM's API: one block of the stand-in's .slime file ("x y z MATERIAL").
    public static final class SlimeBlock {
        public final int x, y, z;
        public final Material type;

        public SlimeBlock(int x, int y, int z, Material type) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.type = type;
        }
    }
}
