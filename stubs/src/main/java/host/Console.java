// Stand-in server (stubs/): the console lines of HOST.md, for the console (Main) and for tests in-process.
package host;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Console {
    // The stand-ins that stubs/ holds, enabled in this order before the plugins/ folder.
    private static final String[][] STAND_INS = {
            {"SlimeWorldManager", "com.grinderwolf.swm.plugin.SWMPlugin"},
            {"ProtocolLib", "com.comphenix.protocol.ProtocolLib"},
            {"Balberith", "net.ralrifen.minecraft.balberith.Balberith"}};

    private final Server server;
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());

    // Starts a server in the folder: the world "world", the stand-ins but those left out, then the plugins.
    public Console(File folder, boolean echo, boolean pluginFromClassPath, List<String> without) throws Exception {
        server = new Server(folder, line -> {
            output.add(line);
            if (echo) System.out.println(line);
        });
        for (String[] standIn : STAND_INS) {
            if (!without.contains(standIn[0])) {
                server.enablePlugin((JavaPlugin) Class.forName(standIn[1]).getDeclaredConstructor().newInstance(),
                        new PluginDescriptionFile(standIn[0], "1.0 (stand-in)", standIn[1]));
            }
        }
        server.loadPlugins(pluginFromClassPath);
    }

    public Server getServer() {
        return server;
    }

    // Everything printed so far; clearOutput forgets it.
    public List<String> getOutput() {
        return new ArrayList<>(output);
    }

    public void clearOutput() {
        output.clear();
    }

    // Runs one console line, then one tick.
    public void run(String line) {
        try {
            // A failing line is printed to the output, and only errors other than
            // IllegalArgumentException also print a stack trace. The tick below still runs after a
            // failed line.
            execute(line.trim());
        } catch (RuntimeException e) {
            server.print("console", "error: " + e);
            if (!(e instanceof IllegalArgumentException)) e.printStackTrace();
        }
        server.tick();
    }

    public void stop() {
        new ArrayList<>(server.getOnlinePlayers()).forEach(HostPlayer::quit);
        List<Plugin> plugins = Arrays.asList(server.getPluginManager().getPlugins());
        Collections.reverse(plugins);
        // Plugins are disabled in reverse of their enabling order, after every player has quit.
        plugins.forEach(p -> server.getPluginManager().disablePlugin(p));
    }

    private HostPlayer player(String name) {
        HostPlayer player = (HostPlayer) server.getPlayer(name);
        if (player == null || !player.getName().equalsIgnoreCase(name)) {
            throw new IllegalArgumentException("unknown player " + name);
        }
        return player;
    }

    private World world(String name) {
        World world = server.getWorld(name);
        if (world == null) throw new IllegalArgumentException("unknown world " + name);
        return world;
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        return !(event instanceof Cancellable) || !((Cancellable) event).isCancelled();
    }

    private void execute(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] a = line.split(" +");
        if (a[0].startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), line.substring(1));
            return;
        }
        if (a.length > 1 && a[1].startsWith("/")) {
            player(a[0]).performCommand(line.substring(line.indexOf('/') + 1));
            return;
        }
        switch (a[0]) {
            case "join": {
                if (server.getPlayer(a[1]) != null && server.getPlayer(a[1]).getName().equalsIgnoreCase(a[1])) {
                    throw new IllegalArgumentException(a[1] + " is already online");
                }
                HostPlayer p = server.addPlayer(a[1], a.length > 2 && a[2].equals("op"));
                PlayerJoinEvent event = new PlayerJoinEvent(p, a[1] + " joined the game");
                fire(event);
                if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) {
                    server.getOnlinePlayers().forEach(o -> o.sendMessage(event.getJoinMessage()));
                }
                break;
            }
            case "quit":
                player(a[1]).quit();
                break;
            case "perm":
                player(a[1]).addPermission(a[2]);
                break;
            case "give":
                player(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2].toUpperCase()), a.length > 3 ? Integer.parseInt(a[3]) : 1));
                break;
            case "hold":
                player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
                break;
            case "use": {
                HostPlayer p = player(a[1]);
                fire(new PlayerInteractEvent(p, p.getItemInHand()));
                break;
            }
            case "click":
                click(player(a[1]), Integer.parseInt(a[2]));
                break;
            case "close":
                player(a[1]).closeInventory();
                break;
            case "drop": {
                HostPlayer p = player(a[1]);
                ItemStack held = p.getInventory().getItem(p.getInventory().getHeldItemSlot());
                if (held != null && fire(new PlayerDropItemEvent(p, new Item(held.clone())))) {
                    p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
                }
                break;
            }
            case "move": {
                HostPlayer p = player(a[1]);
                Location to = new Location(p.getWorld(), d(a[2]), d(a[3]), d(a[4]));
                // Unlike Bukkit's, this PlayerMoveEvent carries only the player, with no from or
                // to location; the move happens only if the event is not cancelled.
                if (fire(new PlayerMoveEvent(p))) p.setLocation(to);
                break;
            }
            case "tp":
                player(a[1]).teleport(new Location(world(a[2]), d(a[3]), d(a[4]), d(a[5])));
                break;
            case "place": {
                HostPlayer p = player(a[1]);
                Block block = p.getWorld().getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                Material before = block.getType();
                block.setType(Material.valueOf(a[5].toUpperCase()));
                if (!fire(new BlockPlaceEvent(block, p))) block.setType(before);
                break;
            }
            case "break": {
                HostPlayer p = player(a[1]);
                Block block = p.getWorld().getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
                if (fire(new BlockBreakEvent(block, p))) block.setType(Material.AIR);
                break;
            }
            case "hit": {
                HostPlayer damager = player(a[1]);
                HostPlayer target = player(a[2]);
                if (fire(new EntityDamageByEntityEvent(damager, target, EntityDamageEvent.DamageCause.ENTITY_ATTACK))) {
                    // Each accepted hit takes a flat 2 health whatever the weapon, and a sword
                    // loses 1 durability per hit. At zero health no death follows here, unlike the
                    // game.
                    target.setHealth(Math.max(0, target.getHealth() - 2));
                    ItemStack weapon = damager.getItemInHand();
                    if (weapon.getType().name().endsWith("_SWORD") && fire(new PlayerItemDamageEvent(damager, weapon))) {
                        weapon.setDurability((short) (weapon.getDurability() + 1));
                    }
                }
                break;
            }
            case "damage": {
                HostPlayer p = player(a[1]);
                if (fire(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(a[2].toUpperCase())))) {
                    // Every damage cause costs the same 2 health here.
                    p.setHealth(Math.max(0, p.getHealth() - 2));
                }
                break;
            }
            case "hunger": {
                HostPlayer p = player(a[1]);
                int level = Integer.parseInt(a[2]);
                if (fire(new FoodLevelChangeEvent(p, level))) p.setFoodLevel(level);
                break;
            }
            case "rain": {
                World w = world(a[1]);
                if (fire(new WeatherChangeEvent(w, true))) w.setStorm(true);
                break;
            }
            case "die": {
                HostPlayer p = player(a[1]);
                PlayerDeathEvent event = new PlayerDeathEvent(p, p.getName() + " died");
                fire(event);
                if (event.getDeathMessage() != null && !event.getDeathMessage().isEmpty()) {
                    server.getOnlinePlayers().forEach(o -> o.sendMessage(event.getDeathMessage()));
                }
                // Health is restored at once in place of a respawn, and no respawn event is fired.
                p.setHealth(p.getMaxHealth());
                break;
            }
            case "interact": {
                Server.Npc npc = server.getNpcs().get(Integer.parseInt(a[2]));
                if (npc == null) throw new IllegalArgumentException("no NPC " + a[2]);
                npc.onInteract.accept(player(a[1]));
                break;
            }
            case "look":
                look(player(a[1]));
                break;
            case "block":
                block(world(a[1]).getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])));
                break;
            case "worlds":
                server.getWorlds().forEach(w -> print("world " + w.getName() + ": time " + w.getTime()
                        + (w.hasStorm() ? ", rain" : ", clear") + ", players " + names(w.getPlayers())));
                break;
            case "wait":
                // The argument is in seconds and may be fractional, at 20 ticks a second: "wait
                // 1.5" runs 30 ticks.
                for (int i = 0; i < d(a[1]) * 20; i++) server.tick();
                break;
            default:
                throw new IllegalArgumentException("unknown line: " + line);
        }
    }

    // A click on a slot of the open inventory (or of the player's own when none is open).
    private void click(HostPlayer p, int slot) {
        Inventory clicked = p.hasOpenInventory() ? p.getOpenInventory().getTopInventory() : p.getInventory();
        ItemStack current = clicked.getItem(slot);
        ItemStack cursor = p.getCursor() == null ? new ItemStack(Material.AIR, 0) : p.getCursor();
        // A filled slot gives a pickup, an empty slot with a cursor item gives a place, and
        // anything else gives nothing. An accepted pickup or place swaps the slot and the cursor,
        // so clicking a filled slot while holding an item exchanges the two.
        InventoryAction action = current != null ? InventoryAction.PICKUP_ALL : p.getCursor() != null ? InventoryAction.PLACE_ALL : InventoryAction.NOTHING;
        if (fire(new InventoryClickEvent(p.getOpenInventory(), clicked, slot, action, cursor)) && action != InventoryAction.NOTHING) {
            clicked.setItem(slot, p.getCursor());
            p.setCursor(current);
        }
    }

    private void print(String text) {
        server.print("look", text);
    }

    private static String names(List<? extends org.bukkit.entity.Player> players) {
        List<String> names = new ArrayList<>();
        players.forEach(p -> names.add(p.getName()));
        return names.toString();
    }

    private static String item(ItemStack item) {
        String text = item.getType() + " x" + item.getAmount() + (item.getDurability() != 0 ? " data " + item.getDurability() : "");
        if (item.getItemMeta().getDisplayName() != null) text += " \"" + item.getItemMeta().getDisplayName() + "\"";
        if (item.getItemMeta().getLore() != null) text += " lore " + item.getItemMeta().getLore();
        return text;
    }

    private void slots(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) print("  " + i + ": " + item(inventory.getItem(i)));
        }
    }

    private void look(HostPlayer p) {
        Location l = p.getLocation();
        print(p.getName() + " in " + l.getWorld().getName() + String.format(Locale.ROOT, " at %.1f %.1f %.1f", l.getX(), l.getY(), l.getZ())
                + ", " + p.getGameMode() + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
                + ", held slot " + p.getInventory().getHeldItemSlot() + ", list name " + p.getPlayerListName());
        print("inventory:");
        slots(p.getInventory());
        if (p.hasOpenInventory()) {
            print("open: \"" + p.getOpenInventory().getTopInventory().getTitle() + "\"");
            slots(p.getOpenInventory().getTopInventory());
        }
        Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            print("sidebar: " + sidebar.getDisplayName());
            sidebar.getScores().entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(e -> print("  " + e.getKey()));
        }
        if (p.tabHeader != null) print("tab header: " + p.tabHeader.replace("\n", " | "));
        if (p.tabFooter != null) print("tab footer: " + p.tabFooter.replace("\n", " | "));
        if (p.lastTitle != null) print("last title: " + p.lastTitle);
        p.getActivePotionEffects().forEach(e -> print("effect: " + e.getType() + " " + e.getAmplifier() + " for " + e.getDuration() + " ticks"));
        if (!p.getHidden().isEmpty()) print("hidden players: " + p.getHidden());
        server.getNpcs().forEach((id, npc) -> {
            if (npc.location.getWorld() == p.getWorld()) {
                print(String.format(Locale.ROOT, "npc %d: %s at %.1f %.1f %.1f", id, npc.name, npc.location.getX(), npc.location.getY(), npc.location.getZ()));
            }
        });
        p.particles.forEach(particle -> print("particle: " + particle));
    }

    private void block(Block block) {
        print("block " + block.getWorld().getName() + " " + block.getX() + " " + block.getY() + " " + block.getZ() + ": " + block.getType());
        if (block.getType() == Material.CHEST) {
            slots(((org.bukkit.block.Chest) block.getState()).getInventory());
        }
    }
}
