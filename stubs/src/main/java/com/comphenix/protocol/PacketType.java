// Stand-in of ProtocolLib (stubs/): served, but it works only inside a real CraftBukkit server; this one hands the tab list header and footer to the stand-in player.
package com.comphenix.protocol;

public class PacketType {
    private PacketType() {
    }

    public static class Play {
        public static class Server {
            public static final PacketType PLAYER_LIST_HEADER_FOOTER = new PacketType();
        }
    }
}
