package com.syvolin.tablistmanager;

import com.syvolin.tablistmanager.packets.TablistHandler;

import org.bukkit.plugin.java.JavaPlugin;

public class TablistManager {

    private final JavaPlugin plugin;
    private final TablistHandler tablistHandler = new TablistHandler();

    public TablistManager(JavaPlugin plugin) {
        this.plugin = plugin;
        // Resends the tablists every second, so their placeholders follow the game and the lobby.
        this.plugin.getServer().getScheduler().runTaskTimer(plugin, this.tablistHandler::resendTablists, 20L, 20L);
    }

    public TablistHandler getTablistHandler() {
        return this.tablistHandler;
    }

    /**
     * Sends again each online player's current tablist, with its placeholders filled anew.
     */
    public void reload() {
        this.tablistHandler.resendTablists();
    }

}
