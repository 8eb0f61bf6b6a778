package com.syvolin.tablistmanager;

import com.syvolin.tablistmanager.packets.TablistHandler;

import org.bukkit.plugin.java.JavaPlugin;

public class TablistManager {

    private final TablistHandler tablistHandler = new TablistHandler();

    public TablistManager(JavaPlugin plugin) {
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
