// Stand-in of the SlimeWorldManager API (stubs/): the plugin's entry point, as the Skywars plugin calls it.
package com.grinderwolf.swm.api;

import java.io.IOException;

import com.grinderwolf.swm.api.exceptions.UnknownWorldException;
import com.grinderwolf.swm.api.loaders.SlimeLoader;
import com.grinderwolf.swm.api.world.SlimeWorld;
import com.grinderwolf.swm.api.world.properties.SlimePropertyMap;

public interface SlimePlugin {
    // The loader of that name ("file"), or null when there is none.
    SlimeLoader getLoader(String dataSource);

    SlimeWorld loadWorld(SlimeLoader loader, String worldName, boolean readOnly, SlimePropertyMap propertyMap)
            throws UnknownWorldException, IOException;

    // Makes a Bukkit world of the slime world; IllegalArgumentException when a world of that name is loaded.
    void generateWorld(SlimeWorld world);
}
