// Stand-in server (stubs/): a connected player. What it is sent is printed as "[name] text".
package host;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public class HostPlayer implements Player {
    private static final AtomicInteger ENTITY_IDS = new AtomicInteger(1);

    private final Server server;
    private final String name;
    private final int entityId = ENTITY_IDS.getAndIncrement();
    private final Set<String> permissions = new HashSet<>();
    private final Set<String> hidden = new HashSet<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final HostInventory inventory = new HostInventory(36, "Inventory");
    private final HostInventory crafting = new HostInventory(5, "Crafting");
    private boolean op;
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private InventoryView openView;
    private double health = 20;
    private int foodLevel = 20;
    private String listName;
    private Scoreboard scoreboard;
    private ItemStack cursor;
    // Not in Bukkit: what the client shows, for the console's look.
    public String lastTitle;
    public String tabHeader;
    public String tabFooter;
    public List<String> particles = new ArrayList<>();

    public HostPlayer(Server server, String name, boolean op, Location location) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.location = location;
        this.listName = name;
    }

    @Override
    public String getName() { return name; }
    @Override
    public Player getPlayer() { return this; }
    @Override
    public boolean isOnline() { return server.getPlayer(name) == this; }
    @Override
    public int getEntityId() { return entityId; }
    /**
     * Unlike Bukkit, where the UUID comes with the account, it is derived from the name on each
     * call in the form used for offline-mode players, so one name always gives one UUID.
     */
    @Override
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    @Override
    public World getWorld() { return location.getWorld(); }
    @Override
    public Location getLocation() { return location.clone(); }
    @Override
    public HostInventory getInventory() { return inventory; }
    @Override
    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
    @Override
    public GameMode getGameMode() { return gameMode; }
    @Override
    public void setGameMode(GameMode mode) { this.gameMode = mode; }
    @Override
    public boolean isOp() { return op; }
    @Override
    public String getPlayerListName() { return listName; }
    @Override
    public void setPlayerListName(String name) { this.listName = name; }
    @Override
    public double getHealth() { return health; }
    @Override
    public void setHealth(double health) { this.health = health; }
    /**
     * Always 20 here, while Bukkit returns the player's current maximum, which can be changed.
     */
    @Override
    public double getMaxHealth() { return 20; }
    @Override
    public int getFoodLevel() { return foodLevel; }
    @Override
    public void setFoodLevel(int level) { this.foodLevel = level; }
    /**
     * Does nothing here, so a player never burns; Bukkit sets the fire ticks.
     */
    @Override
    public void setFireTicks(int ticks) { }
    @Override
    public Scoreboard getScoreboard() { return scoreboard; }
    @Override
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    /**
     * Does nothing here; Bukkit resends the inventory to the client.
     */
    @Override
    public void updateInventory() { }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        // No client shows the title here; it is kept for look and printed.
        lastTitle = title + " / " + subtitle;
        server.print(name, "title: " + lastTitle);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print(name, "sound: " + sound);
    }

    @Override
    public boolean teleport(Location to) {
        // Unlike Bukkit, no PlayerTeleportEvent is fired and the teleport always succeeds; only a
        // change of world fires an event.
        closeInventory();
        World from = location.getWorld();
        location = to.clone();
        if (from != to.getWorld()) {
            server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        }
        return true;
    }

    // Not in Bukkit: walks without an event (the console's move fires PlayerMoveEvent first).
    public void setLocation(Location to) {
        location = to.clone();
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public void kickPlayer(String message) {
        // Unlike Bukkit, no PlayerKickEvent is fired, so a kick cannot be cancelled and goes
        // straight to quit.
        server.print(name, "kicked: " + message);
        quit();
    }

    // Not in Bukkit: the player leaves the server.
    public void quit() {
        closeInventory();
        PlayerQuitEvent event = new PlayerQuitEvent(this, name + " left the game");
        server.getPluginManager().callEvent(event);
        if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty()) {
            server.getOnlinePlayers().forEach(p -> p.sendMessage(event.getQuitMessage()));
        }
        server.removePlayer(this);
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        InventoryView view = new InventoryView(top, this);
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        openView = view;
        return view;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(crafting, this);
    }

    // Not in Bukkit: whether a menu or chest is open.
    public boolean hasOpenInventory() {
        return openView != null;
    }

    @Override
    public void closeInventory() {
        if (openView != null) {
            InventoryView view = openView;
            openView = null;
            server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        }
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }

    @Override
    public void hidePlayer(Player player) {
        if (player != this) hidden.add(player.getName());
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player.getName());
    }

    @Override
    public boolean canSee(Player player) {
        return !hidden.contains(player.getName());
    }

    public Set<String> getHidden() {
        return hidden;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    // Not in Bukkit: one tick of time for the player's potion effects.
    public void tick() {
        new ArrayList<>(effects.values()).forEach(e -> {
            if (e.getDuration() <= 1) effects.remove(e.getType());
            else effects.put(e.getType(), new PotionEffect(e.getType(), e.getDuration() - 1, e.getAmplifier()));
        });
    }
}
