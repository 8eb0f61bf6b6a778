// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    public abstract void save(File file) throws IOException;
}
