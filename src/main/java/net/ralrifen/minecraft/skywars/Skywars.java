/*
 * Plugin entry point that wires up the Skywars subsystems. onEnable first looks up the Balberith
 * plugin and stops early without it. Otherwise it loads three YAML-style Configuration files,
 * builds the loaders and managers from them, and registers listeners and commands. reload re-reads
 * the same files and passes the fresh Configuration objects back into the existing loaders. The
 * other classes reach those shared objects through the getters.
 */
package net.ralrifen.minecraft.skywars;

import com.syvolin.tablistmanager.TablistManager;

import java.io.File;

import net.ralrifen.minecraft.balberith.Balberith;
import net.ralrifen.minecraft.balberith.lib.config.Configuration;
import net.ralrifen.minecraft.balberith.lib.scoreboard.ScoreboardModule;
import net.ralrifen.minecraft.skywars.commands.CommandManager;
import net.ralrifen.minecraft.skywars.commands.SkywarsCommand;
import net.ralrifen.minecraft.skywars.game.GameHandler;
import net.ralrifen.minecraft.skywars.inventories.GameSelector;
import net.ralrifen.minecraft.skywars.listeners.GameManager;
import net.ralrifen.minecraft.skywars.listeners.ListenerManager;
import net.ralrifen.minecraft.skywars.listeners.SkyWarsListener;
import net.ralrifen.minecraft.skywars.loaders.ArenaLoader;
import net.ralrifen.minecraft.skywars.loaders.ChestFileLoader;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.loaders.KitLoader;
import net.ralrifen.minecraft.skywars.loaders.LobbyLoader;
import net.ralrifen.minecraft.skywars.loaders.NPCLoader;
import net.ralrifen.minecraft.skywars.npcs.NPCManager;
import net.ralrifen.minecraft.skywars.particles.ParticleManager;
import net.ralrifen.minecraft.skywars.scoreboard.BoardManager;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class Skywars extends JavaPlugin {
    /**
     * Holds only a path under the data folder. Nothing here creates the folder on disk.
     */
    File backupFolder;
    private Balberith balberith;
    private BoardManager boardManager;
    private GameManager gameManager;
    private SkyWarsListener listener;
    private ConfigLoader configLoader;
    private ChestFileLoader chestFileLoader;
    private LobbyLoader lobbyLoader;
    private ArenaLoader arenaLoader;
    private KitLoader kitLoader;
    private NPCLoader npcLoader;
    private Configuration chestFile;
    private Configuration skywarsFile;
    private Configuration kitFile;
    private GameSelector gameSelector;
    private TablistManager tablist;
    private NPCManager npcManager;
    private ParticleManager particleManager;

    @Override
    public void onEnable() {
        balberith = (Balberith) Bukkit.getPluginManager().getPlugin("Balberith");
        // The tablist manager is created before the Balberith check, so it exists even when the
        // plugin disables itself.
        tablist = new TablistManager(this);
        // If Balberith is missing, the plugin disables itself and returns here, so every field set
        // below stays null.
        if (balberith == null) {
            LoggerUtils.error("Balberith not found!, unloading plugin...");
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        ScoreboardModule scoreboardModule = new ScoreboardModule();
        // Must run before the loaders, because they receive the Configuration objects it assigns.
        // skywarsFile is shared by the config, lobby and NPC loaders.
        loadFiles();
        configLoader = new ConfigLoader(skywarsFile);
        gameManager = new GameManager(balberith.getCacheManager(), this);
        boardManager = new BoardManager(this, scoreboardModule);
        gameSelector = new GameSelector(this);
        listener = new SkyWarsListener(this);
        chestFileLoader = new ChestFileLoader(chestFile);
        lobbyLoader = new LobbyLoader(skywarsFile);
        arenaLoader = new ArenaLoader(this);
        kitLoader = new KitLoader(kitFile);
        npcManager = new NPCManager(this);
        npcLoader = new NPCLoader(this, skywarsFile);
        particleManager = new ParticleManager(this);

        // Each listener is registered with this plugin as its owner. The GameHandler and
        // SkywarsCommand instances are kept nowhere else.
        registerEvents(
                boardManager,
                new GameHandler(this),
                listener, new SkywarsCommand(this),
                npcManager,
                particleManager);
        // Further listeners are registered through ListenerManager's static method, separately
        // from the list above.
        ListenerManager.registerEvents(this);
        new CommandManager(this).setExecutors();
        getServer().setSpawnRadius(0);
        backupFolder = new File(getDataFolder(), "backups");
    }

    @Override
    public void onDisable() {

    }

    /**
     * Registers each passed listener with Bukkit under this plugin. An empty argument list
     * registers nothing.
     */
    private void registerEvents(Listener ... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getPluginManager().registerEvents(listener, this);
        }
    }

    /**
     * Replaces all three Configuration fields with new instances named chests, skywars and kits.
     */
    private void loadFiles() {
        chestFile = new Configuration(this, "chests", true);
        skywarsFile = new Configuration(this, "skywars", true);
        kitFile = new Configuration(this, "kits", true);
    }

    /**
     * Requires onEnable to have passed the Balberith check, since the loaders are only set there.
     * loadFiles runs before the loaders so each one receives the newly read file, and arenas are
     * re-read through the arena loader's database method rather than from a file.
     */
    public void reload() {
        getServer().reloadWhitelist();
        getTablist().reload();
        loadFiles();
        configLoader.reload(skywarsFile);
        chestFileLoader.reload(chestFile);
        lobbyLoader.reload(skywarsFile);
        arenaLoader.loadArenasFromDB();
        kitLoader.reload(kitFile);
        npcLoader.reload(skywarsFile);
    }

    public File getBackupFolder() {
        return backupFolder;
    }

    public Balberith getBalberith() {
        return balberith;
    }

    public BoardManager getBoardManager() {
        return boardManager;
    }

    public GameManager getGameManager() {
        return gameManager;
    }

    public SkyWarsListener getListener() {
        return listener;
    }

    public ConfigLoader getConfigLoader() {
        return configLoader;
    }

    public ChestFileLoader getChestFileLoader() {
        return chestFileLoader;
    }

    public LobbyLoader getLobbyLoader() {
        return lobbyLoader;
    }

    public ArenaLoader getArenaLoader() {
        return arenaLoader;
    }

    public KitLoader getKitLoader() {
        return kitLoader;
    }

    public NPCLoader getNpcLoader() {
        return npcLoader;
    }

    public GameSelector getGameSelector() {
        return gameSelector;
    }

    public TablistManager getTablist() {
        return tablist;
    }

    public NPCManager getNpcManager() {
        return npcManager;
    }

    public ParticleManager getParticleManager() {
        return particleManager;
    }
}
