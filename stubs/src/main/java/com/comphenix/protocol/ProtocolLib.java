// Stand-in of ProtocolLib (stubs/): served, but it works only inside a real CraftBukkit server; this one hands the tab list header and footer to the stand-in player.
package com.comphenix.protocol;

import org.bukkit.plugin.java.JavaPlugin;

// The plugin "ProtocolLib": enabling it makes the protocol manager available, as loading the real one does.
public class ProtocolLib extends JavaPlugin {
    public ProtocolLib() {
    }

    @Override
    public void onEnable() {
        ProtocolLibrary.init(new ProtocolManager());
    }
}
