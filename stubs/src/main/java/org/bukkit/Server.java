// Stand-in of the Bukkit 1.8 server (stubs/): not Minecraft. It keeps worlds, players, plugins, commands and
// tasks, and prints what players and the console are sent. Members not in Bukkit are marked so.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.jar.JarFile;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;

import host.HostInventory;
import host.HostPlayer;
import host.HostPluginManager;
import host.HostScheduler;

public class Server {
    private final File folder;
    private final Consumer<String> out;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, HostPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final HostPluginManager pluginManager = new HostPluginManager(this);
    private final HostScheduler scheduler = new HostScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Map<Integer, Npc> npcs = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) { print("console", message); }
        public String getName() { return "CONSOLE"; }
        public boolean isOp() { return true; }
        public boolean hasPermission(String name) { return true; }
    };

    // Not in Bukkit: a server in the given folder, printing its lines to out.
    public Server(File folder, Consumer<String> out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        addWorld(new World("world"));
    }

    public HostPluginManager getPluginManager() { return pluginManager; }
    public HostScheduler getScheduler() { return scheduler; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public World getWorld(String name) { return worlds.get(name); }
    public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }
    public Collection<HostPlayer> getOnlinePlayers() { return new ArrayList<>(players.values()); }

    /**
     * A name with no exact match goes to the first player, in insertion order, whose name starts
     * with it; CraftBukkit instead picks the prefix match whose length is closest to the given
     * name.
     */
    public Player getPlayer(String name) {
        return players.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst()
                .orElse(players.values().stream().filter(p -> p.getName().toLowerCase().startsWith(name.toLowerCase())).findFirst().orElse(null));
    }

    /**
     * Does nothing here, whereas Bukkit's server sets the spawn protection radius.
     */
    public void setSpawnRadius(int radius) {
    }

    /**
     * Does nothing here, whereas Bukkit's server reloads the whitelist.
     */
    public void reloadWhitelist() {
    }

    /**
     * The owner is dropped and the size is not checked, whereas Bukkit's server makes the owner
     * the inventory's holder and rejects a size that is not a multiple of 9.
     */
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new HostInventory(size, title);
    }

    public boolean unloadWorld(World world, boolean save) {
        if (world == null || !world.getPlayers().isEmpty() || world == worlds.get("world")) return false;
        worlds.remove(world.getName());
        return true;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * No permission is tested, and exceptions from the executor pass through unchanged; Bukkit
     * checks the command's permission first and wraps such exceptions in a CommandException.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null || command.getExecutor() == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        if (!command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length))
                && command.getUsage() != null) {
            sender.sendMessage(command.getUsage().replace("<command>", parts[0]));
        }
        return true;
    }

    // Not in Bukkit: the server's folder, its worlds and players, its plugins, its ticks and its output.
    public File getFolder() { return folder; }

    public void addWorld(World world) {
        worlds.put(world.getName(), world);
    }

    public HostPlayer addPlayer(String name, boolean op) {
        HostPlayer player = new HostPlayer(this, name, op, worlds.get("world").getSpawnLocation());
        players.put(name.toLowerCase(), player);
        return player;
    }

    public void removePlayer(HostPlayer player) {
        players.remove(player.getName().toLowerCase());
    }

    public void print(String who, String text) {
        for (String line : ChatColor.stripColor(String.valueOf(text)).split("\n", -1)) {
            out.accept("[" + who + "] " + line);
        }
    }

    public void tick() {
        worlds.values().forEach(w -> w.setTime(w.getTime() + 1));
        players.values().forEach(HostPlayer::tick);
        scheduler.tick();
    }

    public void enablePlugin(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        description.getCommands().forEach((name, values) -> {
            List<String> aliases = PluginDescriptionFile.list(values == null ? null : values.get("aliases"));
            PluginCommand command = new PluginCommand(name, values == null ? null : (String) values.get("usage"), plugin);
            commands.putIfAbsent(name.toLowerCase(), command);
            aliases.forEach(alias -> commands.putIfAbsent(alias.toLowerCase(), command));
        });
        pluginManager.add(plugin);
        print("console", "[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
        plugin.setEnabled(true);
        try {
            plugin.onEnable();
        } catch (RuntimeException | LinkageError e) {
            print("console", "Error occurred while enabling " + description.getName() + ": " + e);
            e.printStackTrace();
            pluginManager.disablePlugin(plugin);
        }
    }

    // Loads plugins/*.jar and, when asked, the plugin.yml on the class path, in the order their depends ask.
    public void loadPlugins(boolean fromClassPath) throws IOException {
        Map<PluginDescriptionFile, ClassLoader> found = new LinkedHashMap<>();
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try (JarFile jarFile = new JarFile(jar); InputStream in = jarFile.getInputStream(jarFile.getEntry("plugin.yml"))) {
                found.put(new PluginDescriptionFile(in), new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader()));
            }
        }
        URL resource = fromClassPath ? getClass().getClassLoader().getResource("plugin.yml") : null;
        if (resource != null) {
            try (InputStream in = resource.openStream()) {
                found.put(new PluginDescriptionFile(in), getClass().getClassLoader());
            }
        }
        while (!found.isEmpty()) {
            PluginDescriptionFile next = found.keySet().stream().filter(d -> found.keySet().stream()
                    .noneMatch(o -> d.getDepend().contains(o.getName()) || d.getSoftDepend().contains(o.getName())))
                    .findFirst().orElse(found.keySet().iterator().next());
            ClassLoader loader = found.remove(next);
            if (next.getDepend().stream().anyMatch(d -> pluginManager.getPlugin(d) == null)) {
                print("console", "Could not load '" + next.getName() + "': unknown dependency " + next.getDepend());
                continue;
            }
            try {
                // onLoad is never called here, whereas Bukkit's server calls it for each loaded
                // plugin before enabling them.
                enablePlugin((JavaPlugin) Class.forName(next.getMain(), true, loader).getDeclaredConstructor().newInstance(), next);
            } catch (ReflectiveOperationException e) {
                print("console", "Could not load '" + next.getName() + "': " + e);
            }
        }
    }

    // Not in Bukkit: what an NPC library shows to the players (the console's look and interact).
    public void showNpc(int entityId, String name, Location location, Consumer<Player> onInteract) {
        npcs.put(entityId, new Npc(name, location, onInteract));
    }

    public void hideNpc(int entityId) {
        npcs.remove(entityId);
    }

    public Map<Integer, Npc> getNpcs() {
        return npcs;
    }

    public static final class Npc {
        public final String name;
        public final Location location;
        public final Consumer<Player> onInteract;

        Npc(String name, Location location, Consumer<Player> onInteract) {
            this.name = name;
            this.location = location;
            this.onInteract = onInteract;
        }
    }
}
