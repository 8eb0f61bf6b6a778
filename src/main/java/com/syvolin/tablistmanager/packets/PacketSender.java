/*
 * Contract for sending a packet once to a single player.
 */
package com.syvolin.tablistmanager.packets;

import org.bukkit.entity.Player;

public interface PacketSender {

    void sendPacketOnce(Player player);

}
