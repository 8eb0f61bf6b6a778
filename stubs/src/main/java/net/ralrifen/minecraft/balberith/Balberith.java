// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: the plugin "Balberith".
package net.ralrifen.minecraft.balberith;

import java.io.File;

import com.grinderwolf.swm.api.SlimePlugin;

import fr.minuskube.inv.InventoryManager;

import net.ralrifen.minecraft.balberith.database.GameDatabase;
import net.ralrifen.minecraft.balberith.database.cache.CacheManager;
import net.ralrifen.minecraft.balberith.lib.controllers.ArenaController;
import net.ralrifen.minecraft.balberith.listeners.GameListener;

import org.bukkit.plugin.java.JavaPlugin;

public class Balberith extends JavaPlugin {
    private CacheManager cacheManager;
    private ArenaController arenaController;
    private GameDatabase gameDatabase;
    private InventoryManager inventoryManager;

    @Override
    public void onEnable() {
        cacheManager = new CacheManager();
        arenaController = new ArenaController(this);
        gameDatabase = new GameDatabase(new File(getDataFolder(), "arenas"));
        inventoryManager = new InventoryManager(this);
        inventoryManager.init();
        getServer().getPluginManager().registerEvents(new GameListener(cacheManager), this);
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public ArenaController getArenaController() {
        return arenaController;
    }

    // The arenas' database: the stand-in keeps one, for getGameDatabase() and getDatabase() alike.
    public GameDatabase getGameDatabase() {
        return gameDatabase;
    }

    public GameDatabase getDatabase() {
        return gameDatabase;
    }

    public InventoryManager getInventoryManager() {
        return inventoryManager;
    }

    public SlimePlugin getSlimePlugin() {
        return (SlimePlugin) getServer().getPluginManager().getPlugin("SlimeWorldManager");
    }
}
