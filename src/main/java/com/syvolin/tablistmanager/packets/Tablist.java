/*
 * Wraps a template in a TabListPacket and exposes it as a PacketSender.
 */
package com.syvolin.tablistmanager.packets;

public class Tablist {

    private final PacketSender packet;

    protected Tablist(TablistTemplate template) {
        this.packet = new TabListPacket(template);
    }

    protected PacketSender getPacket() {
        return this.packet;
    }

}
