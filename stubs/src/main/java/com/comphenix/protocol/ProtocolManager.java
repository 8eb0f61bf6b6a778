// Stand-in of ProtocolLib (stubs/): served, but it works only inside a real CraftBukkit server; this one hands the tab list header and footer to the stand-in player.
package com.comphenix.protocol;

import org.bukkit.entity.Player;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import host.HostPlayer;

public class ProtocolManager {
    ProtocolManager() {
    }

    public PacketContainer createPacket(PacketType type) {
        return new PacketContainer(type);
    }

    // The stand-in player keeps what the packet holds at the time it is sent.
    public void sendServerPacket(Player receiver, PacketContainer packet) {
        if (packet.getType() == PacketType.Play.Server.PLAYER_LIST_HEADER_FOOTER) {
            HostPlayer player = (HostPlayer) receiver;
            player.tabHeader = text(packet.getChatComponents().read(0));
            player.tabFooter = text(packet.getChatComponents().read(1));
        }
    }

    private static String text(WrappedChatComponent component) {
        return component == null ? null : component.getText();
    }
}
