/*
 * Builds PlaceholderCallback values that register replacements on a template for a player, such as
 * the player's name or the online player count, or that run several callbacks through compose.
 */
package com.syvolin.tablistmanager.utils;

import com.syvolin.tablistmanager.packets.PlaceholderCallback;

import org.bukkit.Bukkit;

public final class PlaceholdersUtil {

    private PlaceholdersUtil() {
    }

    public static PlaceholderCallback compose(PlaceholderCallback... callbacks) {
        return (template, player) -> {
            // Callbacks run in the order given, so a later one that registers the same placeholder
            // overwrites an earlier one; with none given, the composed callback does nothing.
            for (PlaceholderCallback callback : callbacks)
                callback.callback(template, player);
        };
    }

    public static PlaceholderCallback getPlayerPlaceholders() {
        return (template, player) -> template.replace("%player%", player.getName());
    }

    public static PlaceholderCallback getServerPlaceholders() {
        return (template, player) -> template.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size()));
    }

}
