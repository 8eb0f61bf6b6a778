// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a plugin's YAML file <data folder>/<name>.yml.
package net.ralrifen.minecraft.balberith.lib.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Configuration {
    private final File file;
    private final FileConfiguration config;

    // The stand-in takes the flag as "write the file when it is missing".
    public Configuration(JavaPlugin plugin, String name, boolean createIfMissing) {
        this.file = new File(plugin.getDataFolder(), name + ".yml");
        this.config = YamlConfiguration.loadConfiguration(file);
        if (createIfMissing && !file.exists()) {
            save();
        }
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public Object get(String path) {
        return config.get(path);
    }

    public void set(String path, Object value) {
        config.set(path, value);
        save();
    }

    private void save() {
        try {
            config.save(file);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + file, e);
        }
    }
}
