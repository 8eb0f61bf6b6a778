// Stand-in of ProtocolLib (stubs/): served, but it works only inside a real CraftBukkit server; this one hands the tab list header and footer to the stand-in player.
package com.comphenix.protocol;

public final class ProtocolLibrary {
    private static ProtocolManager protocolManager;

    private ProtocolLibrary() {
    }

    // Null until the plugin "ProtocolLib" is enabled.
    public static ProtocolManager getProtocolManager() {
        return protocolManager;
    }

    static void init(ProtocolManager manager) {
        protocolManager = manager;
    }
}
