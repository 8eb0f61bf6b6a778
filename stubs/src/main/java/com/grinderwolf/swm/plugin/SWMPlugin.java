// Stand-in of SlimeWorldManager (stubs/): the plugin "SlimeWorldManager", worlds from <server>/slime_worlds/.
package com.grinderwolf.swm.plugin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.grinderwolf.swm.api.SlimePlugin;
import com.grinderwolf.swm.api.exceptions.UnknownWorldException;
import com.grinderwolf.swm.api.loaders.SlimeLoader;
import com.grinderwolf.swm.api.world.SlimeWorld;
import com.grinderwolf.swm.api.world.properties.SlimePropertyMap;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

// A .slime file here is plain text, one block a line: "x y z MATERIAL" (blank lines and # lines ignored).
public class SWMPlugin extends JavaPlugin implements SlimePlugin {
    private SlimeLoader fileLoader;

    @Override
    public void onEnable() {
        fileLoader = new SlimeLoader(new File(getServer().getFolder(), "slime_worlds"));
    }

    @Override
    public SlimeLoader getLoader(String dataSource) {
        return "file".equals(dataSource) ? fileLoader : null;
    }

    /**
     * Neither readOnly nor the property map is used here, so no world is locked against other
     * loads, whereas real SlimeWorldManager locks a world that is loaded with readOnly false.
     */
    @Override
    public SlimeWorld loadWorld(SlimeLoader loader, String worldName, boolean readOnly, SlimePropertyMap propertyMap)
            throws UnknownWorldException, IOException {
        String text = new String(loader.loadWorld(worldName, readOnly), StandardCharsets.UTF_8);
        List<SlimeWorld.SlimeBlock> blocks = new ArrayList<>();
        String[] lines = text.split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\s+");
            try {
                blocks.add(new SlimeWorld.SlimeBlock(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                        Integer.parseInt(parts[2]), Material.valueOf(parts[3].toUpperCase())));
            } catch (RuntimeException e) {
                throw new IOException(worldName + ".slime line " + (i + 1) + ": expected \"x y z MATERIAL\", got \"" + line + "\"");
            }
        }
        return new SlimeWorld(worldName, blocks);
    }

    @Override
    public void generateWorld(SlimeWorld slimeWorld) {
        if (getServer().getWorld(slimeWorld.getName()) != null) {
            throw new IllegalArgumentException("World " + slimeWorld.getName() + " already exists");
        }
        World world = new World(slimeWorld.getName());
        for (SlimeWorld.SlimeBlock block : slimeWorld.getBlocks()) {
            world.getBlockAt(block.x, block.y, block.z).setType(block.type);
        }
        getServer().addWorld(world);
    }
}
