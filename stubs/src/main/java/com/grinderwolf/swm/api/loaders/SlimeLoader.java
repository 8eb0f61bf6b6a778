// Stand-in of the SlimeWorldManager API (stubs/): a data source of worlds; here a folder of <name>.slime files.
package com.grinderwolf.swm.api.loaders;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import com.grinderwolf.swm.api.exceptions.UnknownWorldException;

public class SlimeLoader {
    private final File folder;

    public SlimeLoader(File folder) {
        this.folder = folder;
    }

    // The world file's bytes; UnknownWorldException when the file is missing.
    public byte[] loadWorld(String worldName, boolean readOnly) throws UnknownWorldException, IOException {
        // readOnly is ignored; SWM locks writable loads.
        File file = new File(folder, worldName + ".slime");
        if (!file.isFile()) {
            throw new UnknownWorldException(worldName);
        }
        return Files.readAllBytes(file.toPath());
    }
}
