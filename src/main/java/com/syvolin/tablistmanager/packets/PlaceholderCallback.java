/*
 * Functional hook that applies placeholders to a template for one player.
 */
package com.syvolin.tablistmanager.packets;

import org.bukkit.entity.Player;

@FunctionalInterface
public interface PlaceholderCallback {

    void callback(TablistTemplate template, Player player);

}
