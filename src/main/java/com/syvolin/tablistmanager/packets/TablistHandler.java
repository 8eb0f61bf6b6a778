/*
 * Keeps one tablist per player, keyed by UUID and built from the given template. It passes that
 * tablist's packet to sendPacketOnce for the player when the tablist is set and again on each
 * resendTablists.
 */
package com.syvolin.tablistmanager.packets;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TablistHandler {

    private final Map<UUID, Tablist> tablists = new HashMap<>();

    public void setPlayerTablist(Player player, TablistTemplate template) {
        Tablist tablist = new Tablist(template);
        this.tablists.put(player.getUniqueId(), tablist);
        tablist.getPacket().sendPacketOnce(player);
    }

    public void resendTablists() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            Tablist tablist = this.tablists.get(player.getUniqueId());
            // Online players who were never given a tablist are skipped.
            if (tablist != null)
                tablist.getPacket().sendPacketOnce(player);
        }
    }

}
