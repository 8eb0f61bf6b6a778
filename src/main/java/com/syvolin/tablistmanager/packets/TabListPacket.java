/*
 * Sends a player-list header/footer packet built from a template. Placeholder callbacks run first,
 * then the header and footer are colour-translated and written into one packet that is reused for
 * every send.
 */
package com.syvolin.tablistmanager.packets;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.syvolin.tablistmanager.utils.PlaceholdersUtil;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TabListPacket implements PacketSender {

    private final TablistTemplate tablistTemplate;
    /**
     * The packet is created once per instance, and each send overwrites its two chat components
     * before sending it.
     */
    private final ProtocolManager manager = ProtocolLibrary.getProtocolManager();
    private final PacketContainer packet = manager.createPacket(PacketType.Play.Server.PLAYER_LIST_HEADER_FOOTER);

    protected TabListPacket(TablistTemplate tablistTemplate) {
        this.tablistTemplate = tablistTemplate;
    }

    @Override
    public void sendPacketOnce(Player player) {
        // The composed callback runs before the header and footer are read, so any changes it
        // makes to the template show up in this packet.
        PlaceholdersUtil.compose(
                PlaceholdersUtil.getPlayerPlaceholders(),
                PlaceholdersUtil.getServerPlaceholders(),
                tablistTemplate.getPlaceholderCallback()).callback(tablistTemplate, player);

        // Index 0 takes the header and index 1 the footer. '&' colour codes are turned into Bukkit
        // colour codes first.
        packet.getChatComponents().write(0, WrappedChatComponent.fromText(ChatColor.translateAlternateColorCodes('&', tablistTemplate.getHeader())));
        packet.getChatComponents().write(1, WrappedChatComponent.fromText(ChatColor.translateAlternateColorCodes('&', tablistTemplate.getFooter())));
        manager.sendServerPacket(player, packet);
    }

}
