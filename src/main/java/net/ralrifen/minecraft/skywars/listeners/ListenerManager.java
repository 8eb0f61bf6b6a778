/*
 * Static helper that registers every Skywars event listener with the server's plugin manager in
 * one call. Its private constructor keeps it from being instantiated.
 */
package net.ralrifen.minecraft.skywars.listeners;

import net.ralrifen.minecraft.skywars.Skywars;

import org.bukkit.event.Listener;

public class ListenerManager {

    private ListenerManager() {}

    private static void registerEvents(Skywars plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            plugin.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }

    public static void registerEvents(Skywars plugin) {
        // The game manager comes from the plugin, so event handling and the plugin's own lookups
        // share one instance. The other listeners are created fresh here.
        registerEvents(plugin,
                new ArenaListener(plugin),
                plugin.getGameManager(),
                new ItemsUtilsListener(plugin),
                new LobbyListener(plugin),
                new VanishListener(plugin)
        );
    }

}
