/*
 * Runs the player-only /skywars command: after the base permission check, the first argument
 * selects one of several actions. These are importing or exporting arenas as JSON, listing worlds,
 * reloading the plugin, firing a vanish event, or the setup tree for the lobby, NPCs, kits and
 * arenas. Arena setup keeps per-player state in a SkyWarsSetupContainer stored in SetupRecords;
 * 'create' or 'edit' must come first, location commands need the arena world loaded through
 * loadWorld, and 'save' or 'dispose' ends the session. While chest mode is on, onChestBreak turns
 * chest breaks into registered chest locations instead of broken blocks.
 */
package net.ralrifen.minecraft.skywars.commands;

import com.grinderwolf.swm.api.SlimePlugin;
import com.grinderwolf.swm.api.exceptions.UnknownWorldException;
import com.grinderwolf.swm.api.loaders.SlimeLoader;
import com.grinderwolf.swm.api.world.properties.SlimeProperties;
import com.grinderwolf.swm.api.world.properties.SlimePropertyMap;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.ralrifen.minecraft.balberith.games.ArenaLocation;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.arena.ArenaUtils;
import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;
import net.ralrifen.minecraft.skywars.arena.SoloSkywarsArena;
import net.ralrifen.minecraft.skywars.arena.TeamSkywarsArena;
import net.ralrifen.minecraft.skywars.commands.setup.SkyWarsSetupContainer;
import net.ralrifen.minecraft.skywars.events.SkywarsVanishEvent;
import net.ralrifen.minecraft.skywars.kits.Kit;
import net.ralrifen.minecraft.skywars.loaders.ArenaLoader;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.loaders.KitLoader;
import net.ralrifen.minecraft.skywars.loaders.LobbyLoader;
import net.ralrifen.minecraft.skywars.loaders.NPCLoader;
import net.ralrifen.minecraft.skywars.npcs.NPCInfo;
import net.ralrifen.minecraft.skywars.npcs.NPCType;
import net.ralrifen.minecraft.skywars.utils.CommandUtils;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;
import net.ralrifen.minecraft.skywars.utils.SetupRecords;
import net.ralrifen.minecraft.skywars.utils.VanishRecords;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Command Handler
 * <p>
 * This class handles Skywars command: onCommand for managing the command and
 * onChestBreak that intercepts BlockBreakEvent for adding Chests to Arena
 * while configuring.
 */
public class SkywarsCommand implements CommandExecutor, Listener {

    /**
     * Collaborators are read from the plugin once, in the constructor, and reused by every command
     * and event this handler processes.
     */
    private final KitLoader kitLoader;
    private final ArenaLoader arenaLoader;
    private final SlimePlugin slimePlugin;
    private final NPCLoader npcLoader;
    private final LobbyLoader lobbyLoader;
    private final Skywars plugin;

    /**
     * The plugin's loaders and the Balberith slime plugin must already be available when this is
     * built, because each getter is called only here and never again.
     */
    public SkywarsCommand(final Skywars plugin) {
        this.lobbyLoader = plugin.getLobbyLoader();
        this.kitLoader = plugin.getKitLoader();
        this.arenaLoader = plugin.getArenaLoader();
        this.slimePlugin = plugin.getBalberith().getSlimePlugin();
        this.npcLoader = plugin.getNpcLoader();
        this.plugin = plugin;
    }

    /**
     * Handle chest setup
     *
     * @param evt Block Break event
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onChestBreak(final BlockBreakEvent evt) {
        // Running at HIGH priority means lower-priority handlers have already had their chance, so
        // a break they cancelled is left alone rather than being turned into a chest registration.
        if (evt.isCancelled()) {
            return;
        }

        final Player player = evt.getPlayer();

        //Check if we have a chest
        if (!(evt.getBlock().getState() instanceof Chest)) {
            return;
        }

        //Check if player is setting up an Arena
        if (!SetupRecords.getContainer(player).isPresent()) {
            return;
        }
        // The container is fetched again after the presence check; the same container instance is
        // used for both lists below.
        final SkyWarsSetupContainer container = SetupRecords.getContainer(player).get();

        //Check if we are setting up chests
        if (!container.isSettingUpChests()) {
            return;
        }

        // The cast is valid because the instanceof check above passed on the same block's state;
        // the ArenaLocation form is what the arena stores and later persists.
        final Chest chest = (Chest) evt.getBlock().getState();
        final ArenaLocation chestLocation = new ArenaLocation(chest.getLocation());

        // Duplicates are detected against the temporary list of live Chest states, not the arena's
        // stored locations. That list is seeded from existing chest locations when an arena world
        // is loaded for editing, so previously saved chests are also reported as already set.
        if (container.getTempChestList().contains(chest)) {
            MessageSender.send(player, ConfigLoader.SETUP_CHEST_ALREADY_SET.getMessage());
        } else {
            // The message template carries %x%, %y% and %z% placeholders; for a chest at block 10,
            // 64, -3 they become "10", "64" and "-3".
            MessageSender.send(player, ConfigLoader.SETUP_CHEST_ADDED.getMessage()
                    .replaceAll("%x%", "" + chest.getBlock().getX())
                    .replaceAll("%y%", "" + chest.getBlock().getY())
                    .replaceAll("%z%", "" + chest.getBlock().getZ()));

            // The arena's location list and the temporary chest list are extended together, so
            // removelastchest and clearchests can keep them aligned.
            container.getArena().getChests().add(chestLocation);
            container.getTempChestList().add(chest);
        }

        // The break is cancelled in both branches, so the chest always stays in the world while it
        // is registered or reported as a duplicate.
        evt.setCancelled(true);
    }

    /**
     * MAIN METHOD
     *
     * @param commandSender Command sender
     * @param command       which command get fired up
     * @param label         label of the command to be sent
     * @param args          arguments / params of the string array
     * @return always true
     */
    @Override
    public boolean onCommand(final CommandSender commandSender,
                             final Command command, final String label,
                             final String[] args) {

        // Every action needs a Player (location, inventory, teleport), so any other sender is
        // refused. Returning true keeps Bukkit from printing the usage text.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage(MessageSender.color(ConfigLoader.CONSOLE_NOT_ABLE.getMessage()));
            return true;
        }

        //From here: Asume sender is a valid player, a player object for using later
        final Player player = (Player) commandSender;

        // The base "skywars" node gates the whole command; import, worlds, reload, vanish and
        // setup each check their own node on top of it.
        if (!PermissionUtils.canExecute(player, "skywars")) {
            MessageSender.send(player, ConfigLoader.NO_PERMISSION.getMessage());
            return true;
        }

        // Shared help printer. The authors reduction starts from an empty string and prefixes each
        // author with a space, so authors ["a", "b"] give " a b", which is appended straight after
        // the AUTHORS message.
        final Consumer<Player> sendHelp = p -> {
            MessageSender.send(p, CommandUtils.buildCommandHelp("&e/skywars &f[setup|reload|vanish|worlds|import]"));
            final String authors = plugin.getDescription().getAuthors().stream().reduce("", (text, author) -> text + " " + author);
            MessageSender.send(p, ConfigLoader.AUTHORS.getMessage() + authors);
            MessageSender.send(p, "&aVersion: " + plugin.getDescription().getVersion());
        };

        // A bare /skywars shows the help instead of failing on args[0].
        if (args.length < 1) {
            sendHelp.accept(player);
            return true;
        }

        // Only the first argument is lowercased here, so "Reload" and "reload" match; deeper
        // arguments are lowercased only where a switch does it explicitly.
        String firstArg = args[0].toLowerCase();

        if (firstArg.equals("import")) {
            if (!PermissionUtils.canExecute(player, "skywars.import")) {
                MessageSender.send(player, ConfigLoader.NO_PERMISSION.getMessage());
                return true;
            }
            // args[1] is a file name under the plugin folder; the messages show it with ".json"
            // appended.
            if (args.length < 2) {
                MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars import < file>"));
                MessageSender.send(player, "&cDonde < file> es un archivo en plugins/Skywars");
                return true;
            }
            String name = args[1];
            // Import runs in two steps, reading the text and then parsing it into an arena, and
            // each failure gets its own message so a missing file can be told apart from invalid
            // content.
            Optional<String> json = ArenaUtils.getJsonFromFile(plugin, name);
            if (!json.isPresent()) {
                MessageSender.send(player, "&cNo se pudo cargar el archivo '" + name + ".json'. &4¿El archivo existe?");
                return true;
            }
            Optional<BaseSkywarsArena> arenaOptional = ArenaUtils.getArenaFromJson(json.get());
            if (!arenaOptional.isPresent()) {
                MessageSender.send(player, "&cNo se pudo cargar el archivo '" + name + ".json'. &4¡Probablemente no sea una arena válida!");
                return true;
            }
            BaseSkywarsArena baseSkywarsArena = arenaOptional.get();
            // Existence is checked using the arena name inside the JSON, not the file name given
            // on the command line.
            if (arenaLoader.exists(baseSkywarsArena.getName())) {
                MessageSender.send(player, "&cTratando de importar arena '" + name + "' pero ya existe. Borra primero la anterior");
                return true;
            }
            MessageSender.send(player, "&cTratando de importar la arena '" + name + ".json'");
            // The arena is saved under its concrete class so the game database stores it as that
            // type. TeamSkywarsArena is tested first; an arena of neither type is not saved and
            // gets no result message.
            if (baseSkywarsArena instanceof TeamSkywarsArena) {
                plugin.getBalberith().getGameDatabase().save(baseSkywarsArena, TeamSkywarsArena.class);
                MessageSender.send(player, "&aArena Importada como TeamSkywars");
            } else if (baseSkywarsArena instanceof SoloSkywarsArena) {
                plugin.getBalberith().getGameDatabase().save(baseSkywarsArena, SoloSkywarsArena.class);
                MessageSender.send(player, "&aArena Importada como SoloSkywars");
            }

            return true;
        } else if (firstArg.equals("export")) {
            // Every arena is passed the same File in the backup folder, named from the current
            // date formatted by ArenaUtils.getFileFormat().
            String fileLabel = ArenaUtils.getFileFormat().format(new Date());
            plugin.getArenaLoader().getArenas().forEach(arena -> ArenaUtils.export(arena, new File(plugin.getBackupFolder(), fileLabel)));
            return true;
        }
        else if (firstArg.equals("worlds")) { //Used the first arg for checking worlds
            if (!PermissionUtils.canExecute(player, "skywars.worlds")) {
                MessageSender.send(player, ConfigLoader.NO_PERMISSION.getMessage());
                return true;
            }
            MessageSender.send(player, "&aWorlds:");
            // Lists every world currently loaded on the server, including any arena world loaded
            // by a setup session.
            for (World w : Bukkit.getWorlds()) {
                MessageSender.send(player, "&a - " + w.getName());
            }
            return true;
        } //Used the first arg for reloading plugin
        else if (firstArg.equals("reload")) {
            if (!PermissionUtils.canExecute(player, "skywars.reload")) {
                MessageSender.send(player, ConfigLoader.NO_PERMISSION.getMessage());
                return true;
            }
            // The reload work is done by the plugin itself; this branch only checks the permission
            // and confirms to the player.
            plugin.reload();
            MessageSender.send(player, ConfigLoader.PLUGIN_RELOADED.getMessage());
            return true;
        } else if (firstArg.equals("vanish")) {
            if (!PermissionUtils.canExecute(player, "skywars.vanish")) {
                MessageSender.send(player, ConfigLoader.NO_PERMISSION.getMessage());
                return true;
            }
            // This branch does not change vanish state itself. It fires SkywarsVanishEvent with
            // the player's current state from VanishRecords, and listeners for that event act on
            // it.
            plugin.getServer().getPluginManager().callEvent(
                    new SkywarsVanishEvent(
                            player,
                            VanishRecords.isVanished(player)
                    )
            );
            return true;

        } else if (firstArg.equals("setup")) {
            if (!PermissionUtils.canExecute(player, "skywars.setup")) {
                MessageSender.send(player, ConfigLoader.NO_PERMISSION.getMessage());
                return true;
            }

            //Accessing setup commands
            if (args.length < 2) {
                MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup [arena|lobby|kit|npc]"));
                return true;
            }

            // The arena, lobby and npc branches break out to the final return true; every kit
            // branch returns by itself.
            switch (args[1].toLowerCase()) {
                case "arena":
                    arenaSetup(player, args);
                    break;
                case "lobby":
                    // The lobby branch needs exactly three arguments and a case-sensitive
                    // "setlocation". Three arguments with any other third word do nothing and send
                    // no message.
                    if (args.length == 3) {
                        if ("setlocation".equals(args[2])) {
                            lobbyLoader.setLobbyLocation(player.getLocation());
                            MessageSender.send(player,
                                    ConfigLoader.LOBBY_SET.getMessage().replaceAll("%loc"
                                            , player.getLocation().toString()));
                        }
                    } else {
                        MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup lobby setlocation"));
                    }
                    break;
                case "npc":
                    // NPC management needs a third argument naming the operation.
                    if (args.length < 3) {
                        MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup npc [ create | delete | list | move ]"));
                        return true;
                    }

                    switch (args[2].toLowerCase()) {
                        case "create":
                            // Exactly six arguments: setup npc create <type> <name> <displayName>.
                            // A display name with spaces must use underscores.
                            if (args.length != 6) {
                                MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup npc create <type> <name> <displayName>"));
                                return true;
                            }
                            try {
                                String type = args[3];
                                String name = args[4];

                                // NPC names must be unique; an existing name is reported and
                                // nothing is saved.
                                if (!npcLoader.existsNPC(name)) {
                                    // Underscores become spaces because command arguments are
                                    // split on spaces, then colour codes are applied;
                                    // "&6Play_Solo" becomes a gold "Play Solo".
                                    String displayName = MessageSender.color(args[5].replaceAll("_", " "));
                                    // Every NPC created here gets the same fixed skin UUID.
                                    UUID skinUUID = UUID.fromString("069a79f4-44e9-4726-a5be-fca90e38aaf5");
                                    // The type argument is uppercased before NPCType.valueOf, so
                                    // "solo" and "SOLO" both match. An unknown type throws
                                    // IllegalArgumentException, handled by the catch below.
                                    npcLoader.saveNPC(new NPCInfo(
                                            name,
                                            NPCType.valueOf(type.toUpperCase()),
                                            player.getLocation(),
                                            displayName,
                                            skinUUID));
                                    MessageSender.send(player, ConfigLoader.NPC_CREATED.getMessage().replaceAll("%type%"
                                            , type));
                                } else {
                                    MessageSender.send(player, ConfigLoader.NPC_ALREADY_EXISTS.getMessage().replace(
                                            "%npc%", name));
                                    return true;
                                }
                            } catch (IllegalArgumentException iae) {
                                MessageSender.send(player, "&cNo estás dando un tipo válido en <type>!");
                                MessageSender.send(player, "&aLista de valores:");
                                for (NPCType value : NPCType.values()) {
                                    MessageSender.send(player, "&7" + value.toString());
                                }
                            }
                            break;
                        case "delete":
                            // Delete needs exactly four arguments; the NPC is looked up by name
                            // before removal so a missing name gets its own message.
                            if (args.length != 4) {
                                MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup npc delete <npc_name>"));
                                return true;
                            }
                            String npcName = args[3];
                            Optional<NPCInfo> info = npcLoader.getNPCInfo(npcName);
                            if (info.isPresent()) {
                                npcLoader.deleteNPC(info.get());
                                MessageSender.send(player, ConfigLoader.NPC_REMOVED.getMessage().replace("%npc%", npcName));
                            } else {
                                MessageSender.send(player, ConfigLoader.NPC_NOT_EXISTS.getMessage().replace("%npc%",
                                        npcName));
                            }

                            break;
                        case "list":
                            // Each NPC is printed with its world and coordinates rounded to two
                            // decimals, so x = 10.5 shows as "10.50".
                            MessageSender.send(player, "&aEstos son los NPC registrados hasta ahora:");
                            npcLoader.getNpcInfoList().forEach(npc
                                    -> MessageSender.send(player,
                                    String.format("%s-> World: %s (x: %.2f, y: %.2f, z: %.2f)",
                                            npc.getName(), npc.getLoc().getWorld().getName(),
                                            npc.getLoc().getX(),
                                            npc.getLoc().getY(),
                                            npc.getLoc().getZ()
                                    )
                            ));
                            break;

                        // "movehere" is an alias for "move". The NPC's location is replaced with
                        // the player's current one and the same NPCInfo is saved again; success
                        // sends no message.
                        case "movehere":
                        case "move":
                            if (args.length == 4) {
                                final String name = args[3];
                                if (npcLoader.getNPCInfo(name).isPresent()) {
                                    final NPCInfo npcInfo = npcLoader.getNPCInfo(name).get();
                                    npcInfo.setLoc(player.getLocation());
                                    npcLoader.saveNPC(npcInfo);
                                } else {
                                    MessageSender.send(player, ConfigLoader.NPC_NOT_EXISTS.getMessage().replace("%npc%", name));
                                }
                            } else {
                                MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup npc move <name>"));
                            }
                            break;

                    }

                    break;
                case "kit":

                    // Kit management needs a third argument naming the operation.
                    if (args.length < 3) {
                        MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup kit [get | setmaterial | setpermission | clearpermission | set | list ]"));
                        return true;
                    }

                    switch (args[2].toLowerCase()) {
                        case "set":
                            if (args.length < 4) {
                                MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup kit set <name> (permission)"));
                                return true;
                            }
                            // 'set' builds a new Kit named args[3] from the player's whole
                            // inventory contents, in slot order. The display material defaults to
                            // COAL until setmaterial changes it.
                            ItemStack[] items = player.getInventory().getContents();
                            Kit kit = new Kit(args[3]);
                            kit.setMaterialToShow(Material.COAL);
                            // The permission is args[4] when given, otherwise the empty string,
                            // which is the same value clearpermission writes. Arguments after the
                            // fifth are ignored.
                            if (args.length >= 5) {
                                kit.setPermission(args[4]);
                            } else {
                                kit.setPermission("");
                            }
                            for (ItemStack item : items) {
                                kit.getItemStackList().add(item);
                            }
                            kitLoader.saveKit(kit);
                            MessageSender.send(player, "&aKit '" + args[3] + "' guardado");
                            return true;
                        case "list":
                            MessageSender.send(player, "&aLista de kits:");
                            // Names are joined with a newline after each one, including the last,
                            // and sent as one message: kits "a" and "b" give "a\nb\n".
                            MessageSender.send(player, "&e" + plugin.getKitLoader().getKits().stream().map(Kit::getName).reduce("", (prev, curr) -> prev + curr + "\n"));
                            return true;
                        case "setmaterial":
                            if (args.length < 4) {
                                MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup kit setmaterial &l<kitname>"));
                                return true;
                            }
                            String kitName = args[3];
                            Optional<Kit> kitOptional = kitLoader.getKit(kitName);
                            if (kitOptional.isPresent()) {
                                Kit materialKit = kitOptional.get();

                                // The material shown in the kit selector comes from the item in
                                // the player's hand; AIR means an empty hand and is refused.
                                if (player.getItemInHand().getType() != Material.AIR) {
                                    materialKit.setMaterialToShow(player.getItemInHand().getType());
                                    kitLoader.saveKit(materialKit);
                                    MessageSender.send(player, "&aKit '" + kitName
                                            + "' guardado. En el selector de kits se verá el material: '"
                                            + materialKit.getMaterialToShow() + "'");
                                } else {
                                    MessageSender.send(player, "&cColoca un material en tu mano primero!");
                                }
                            } else {
                                MessageSender.send(player, ConfigLoader.KIT_NOT_EXISTS.getMessage().replace("%kit%"
                                        , kitName));
                            }
                            return true;
                        case "get":
                            // 'get' clears the player's whole inventory before adding the kit's
                            // items, so whatever the player was carrying is lost.
                            if (args.length == 4) {
                                Optional<Kit> optional = kitLoader.getKit(args[3]);
                                if (optional.isPresent()) {
                                    player.getInventory().clear();
                                    for (ItemStack item : optional.get().getItemStackList()) {
                                        player.getInventory().addItem(item);
                                    }
                                    MessageSender.send(player, "&aAquí tienes el kit \"" + args[3] + "\"");
                                } else {
                                    MessageSender.send(player, ConfigLoader.KIT_NOT_EXISTS.getMessage().replace("%kit%"
                                            , args[3]));
                                }
                            } else {
                                MessageSender.send(player, "&cUsa: &f/skywars setup kit get &l<name>");
                            }

                            return true;
                        case "setpermission":
                            // Exactly five arguments: setup kit setpermission <kitname>
                            // <permission>. The kit is changed in memory and then saved through
                            // the loader.
                            if (args.length == 5) {
                                String kitPermissionName = args[3];
                                String permission = args[4];
                                Optional<Kit> optional = kitLoader.getKit(kitPermissionName);
                                if (optional.isPresent()) {
                                    Kit permissionKit = optional.get();
                                    permissionKit.setPermission(permission);
                                    kitLoader.saveKit(permissionKit);
                                    MessageSender.send(player, "&aKit \"" + kitPermissionName + "\"  guardado con permiso '" + permission + "'");
                                } else {
                                    MessageSender.send(player, ConfigLoader.KIT_NOT_EXISTS.getMessage().replace("%kit%"
                                            , args[3]));
                                }
                            } else {
                                MessageSender.send(player, CommandUtils.buildCommandHelp("&f/skywars setup kit setpermission &l<kitname> <permission>"));
                            }

                            return true;
                        case "clearpermission":
                            // Exactly four arguments. The permission is reset to the empty string,
                            // the same value 'kit set' uses when no permission is given.
                            if (args.length == 4) {
                                String clearPermissionKitName = args[3];
                                Optional<Kit> optional = kitLoader.getKit(clearPermissionKitName);
                                if (optional.isPresent()) {
                                    Kit clearPermissionKit = optional.get();
                                    clearPermissionKit.setPermission("");
                                    kitLoader.saveKit(clearPermissionKit);
                                    MessageSender.send(player, "&aEl kit \"" + clearPermissionKitName + "\"  ahora es escogible por cualquier usuario.");
                                } else {
                                    MessageSender.send(player, ConfigLoader.KIT_NOT_EXISTS.getMessage().replace("%kit%"
                                            , args[3]));
                                }
                            } else {
                                MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup kit clearpermission &l<kitname>"));
                            }
                            return true;
                        // Unknown kit operations fall back to the kit usage line. Because every
                        // kit branch returns, control never falls through into the outer default
                        // below.
                        default:
                            MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup kit [ get | set | setmaterial | setpermission | clearpermission ]"));
                            return true;
                    }
                // An unknown second argument under setup shows the setup usage line.
                default:
                    MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup [ arena | lobby | kit | npc ]"));
                    return true;

            }
            // Reached after the arena, lobby and npc branches break out of the switch.
            return true;

        } else {
            // Any unrecognised first argument shows the same help as a bare command.
            sendHelp.accept(player);
            return true;
        }
    }

    /**
     * Loads a SlimeWorld from specified SlimeLoader and sends related messages to
     * player
     *
     * @param slimeLoader Slime loader
     * @param player      Player
     * @param arena       Arena setup
     * @param editing     Indicates if arena is being edited
     */
    private void loadWorld(final SlimeLoader slimeLoader,
                           final Player player,
                           final BaseSkywarsArena arena,
                           final boolean editing) {
        // The world name stored on the arena is used for the slime load, the later Bukkit lookup
        // and every message.
        final String worldName = arena.getWorld();

        try {
            // Animals and monsters are disabled for the world loaded for setup.
            final SlimePropertyMap properties = new SlimePropertyMap();
            properties.setBoolean(SlimeProperties.ALLOW_ANIMALS, false);
            properties.setBoolean(SlimeProperties.ALLOW_MONSTERS, false);

            // loadWorld reads the world through the given slime loader and generateWorld adds it
            // to the server. A world missing from the loader raises UnknownWorldException, which
            // is handled below.
            slimePlugin.generateWorld(
                    slimePlugin.loadWorld(
                            slimeLoader, worldName, true, properties
                    )
            );
            //Wait 5 seconds (100 ticks) so the world has time to load
            new BukkitRunnable() {
                @Override
                public void run() {
                    final World world = Bukkit.getWorld(worldName);
                    if (world != null) {
                        final Location loc = world.getSpawnLocation();
                        player.teleport(loc);
                        // Creative mode lets the player fly and place or break blocks while
                        // configuring the arena.
                        player.setGameMode(GameMode.CREATIVE);

                        // The editing path needs the container made by 'edit'. It rebuilds the
                        // temporary chest list by reading the blocks at the saved chest locations
                        // in the newly loaded world, and skips any that are no longer chests.
                        if (editing && SetupRecords.getContainer(player).isPresent()) {
                            SkyWarsSetupContainer container = SetupRecords.getContainer(player).get();
                            MessageSender.send(player, "&aArena cargada &e(" + arena.getName() + ") &acargada desde " + worldName + ".slime");
                            MessageSender.send(player, "&bAhora puedes usar más comandos ya que el mundo esta cargado!");
                            MessageSender.send(player, "&aUsa &e/sw setup arena help");
                            //Add the location as temp chest
                            container.getArena().getChests().forEach(location -> {
                                final BlockState blockState =
                                        location.toLocation(worldName).getBlock().getState();
                                if (blockState instanceof Chest) {
                                    container.getTempChestList().add((Chest) blockState);
                                }
                            });
                            // Clearing the loaded-from-DB flag marks the world as loaded, which
                            // unlocks the location commands such as 'center' and blocks
                            // 'loadworld' and 'setworldname' from running again.
                            SetupRecords.getContainer(player).get().setLoadedFromDB(false);

                        } else {
                            // The new-arena path, also taken when editing but the container is
                            // gone, registers a fresh container with the flag already false
                            // because its world is now loaded.
                            MessageSender.send(player,
                                    "&aArena creada &e(" + arena.getName() + ") &a, mundo:  &l" + worldName + ".slime");
                            SetupRecords.add(player, new SkyWarsSetupContainer(arena, false));
                        }
                        MessageSender.send(player, CommandUtils.buildCommandHelp("/sw setup arena help")
                                + "para saber que realizar a continuación");
                    } else {
                        MessageSender.send(player, "&cNo se pudo cargar el mundo :/ "
                                + "&4Probablemente es muy pesado y tardó más de 5 segundos en cargar o bien, no existe!");
                    }
                }
            }.runTaskLater(plugin, 100L);
        } catch (UnknownWorldException e) {
            MessageSender.send(player, "&cMundo " + worldName + " no existe!");
            MessageSender.send(player, "&eSi aun no lo has "
                    + "importado, importa el mundo usando /swm import " + worldName + " <data-source>");

        } catch (IllegalArgumentException iae) {
            // An IllegalArgumentException whose message contains "already exists" is treated as
            // the world being loaded already. A player with a setup container is taken back to its
            // spawn to continue; otherwise the world is in use and setup is refused.
            if (iae.getMessage() != null && iae.getMessage().contains("already exists")) {
                if (SetupRecords.getContainer(player).isPresent()) {
                    final World world = Bukkit.getWorld(worldName);
                    player.teleport(world.getSpawnLocation());
                    MessageSender.send(player, "&aRetomando la reconfiguración de "
                            + arena.getName() + " donde la dejaste...");
                } else {
                    MessageSender.send(player, "&cAlguien ya cargo el mundo " + worldName
                            + ", no es posible configurar la arena.");
                }
            } else {
                MessageSender.send(player, "&cError!!: &f" + iae.getMessage());
            }
        } catch (Exception e) {
            // Any other failure is printed to the server log and its message is shown to the
            // player.
            e.printStackTrace();
            MessageSender.send(player, "&cError!!: &f" + e.getMessage());
        }
    }

    /**
     * Handles setup logic, it's just too long to include on a sole onCommand
     * method
     *
     * @param player Player sender of the command
     * @param args   Arguments
     */
    private void arenaSetup(final Player player, final String[] args) {
        // Shared reply for commands that need an active setup container. The lambda sends to the
        // enclosing player and ignores its own argument.
        final Consumer<Player> noArenaCreated = p
                -> MessageSender.send(player, "&cInicia creando una arena: /sw setup arena create");
        // With fewer than three arguments there is no arena operation to dispatch, so only the
        // help hint is sent.
        if (args.length >= 3) {
            switch (args[2].toLowerCase()) {
                case "list":
                    // Arenas the loader holds as loaded and as unloaded are listed under separate
                    // headings.
                    MessageSender.send(player, ConfigLoader.LOADED_ARENAS.getMessage());
                    plugin.getArenaLoader().getArenas().forEach(arena -> {
                        MessageSender.send(player, "&e- &f" + arena.getName());
                    });
                    MessageSender.send(player, ConfigLoader.UNLOADED_ARENAS.getMessage());
                    plugin.getArenaLoader().getUnloadedArenas().forEach(arena -> {
                        MessageSender.send(player, "&e- &f" + arena.getName());
                    });
                    break;
                case "create":
                    if (args.length >= 4) {
                        // A player may run only one setup session. Repeating 'create' sends them
                        // back to the spawn of their current arena's world, if it is loaded, and
                        // reminds them which arena that is.
                        if (SetupRecords.getContainer(player).isPresent()) {
                            final BaseSkywarsArena arena = SetupRecords
                                    .getContainer(player).get().getArena();
                            final World world = Bukkit.getWorld(arena.getWorld());
                            if (world != null) {
                                player.teleport(world.getSpawnLocation());
                            }
                            MessageSender.send(player, ConfigLoader.ALREADY_CONFIGURING.getMessage()
                                    .replace("%name%", arena.getName()));
                            return;
                        }

                        // The type is read before the length check. Solo needs six arguments and
                        // team seven: "/sw setup arena create team islands Sky 2" has setup,
                        // arena, create, team, islands, Sky, 2.
                        final String type = args[3].toLowerCase();
                        if (args.length < 6) {
                            MessageSender.send(player,
                                    CommandUtils.buildCommandHelp("/skywars setup arena create &l[ solo | team ]&r&f <worldName> <arenaName>"));
                            return;
                        }
                        final String worldName = args[4];
                        final String arenaName = args[5];

                        // The arena name is checked for uniqueness before any world is loaded.
                        if (arenaLoader.exists(arenaName)) {
                            MessageSender.send(player, ConfigLoader.ARENA_ALREADY_EXISTS.getMessage().replace("%name%", arenaName));
                            return;
                        }
                        switch (type) {
                            case "solo":
                                if (args.length != 6) {
                                    MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup arena create solo <worldName> <arenaName>"));
                                    return;
                                }
                                MessageSender.send(player, "&cTratando de cargar el mundo...");
                                // New arenas always load their world through the slime loader
                                // registered as "file", with editing false so loadWorld registers
                                // a new container.
                                loadWorld(
                                        slimePlugin.getLoader("file"), player,
                                        new SoloSkywarsArena(arenaName, worldName),
                                        false
                                );
                                break;
                            case "team":
                                if (args.length != 7) {
                                    MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup arena create team <worldName> <arenaName> <playersPerTeam>"));
                                    return;
                                }
                                // The team size must parse as a Java short (-32768 to 32767);
                                // non-numeric or out-of-range text sends NOT_VALID_NUMBER and
                                // stops before any world is loaded.
                                final short playersPerTeam;
                                try {
                                    playersPerTeam = Short.parseShort(args[6]);
                                } catch (NumberFormatException exception) {
                                    MessageSender.send(player, ConfigLoader.NOT_VALID_NUMBER.getMessage());
                                    return;
                                }
                                MessageSender.send(player, "&cTratando de cargar el mundo...");
                                loadWorld(
                                        slimePlugin.getLoader("file"), player,
                                        new TeamSkywarsArena(arenaName, worldName, playersPerTeam),
                                        false
                                );
                                break;
                            default:
                                MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup arena create &l[ solo | team ]"));
                                break;
                        }
                    } else {
                        MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup arena create &l[ solo | team ]"));
                    }
                    break;
                case "edit":
                    // Editing is available only when the config loader's edit flag is on.
                    if (!plugin.getConfigLoader().isEditEnabled()) {
                        MessageSender.send(player, "&cArena edit isn't enabled. Get in touch with a qualified Administrator");
                        return;
                    }
                    if (args.length != 4) {
                        MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup arena edit <arenaName>"));
                        return;
                    }
                    final String arenaName = args[3];

                    // As with 'create', a player who already has a setup session must finish it
                    // first.
                    if (SetupRecords.getContainer(player).isPresent()) {
                        MessageSender.send(player, "&cPrimero termina de configurar la arena "
                                + SetupRecords.getContainer(player).get().getArena()
                                .getName());
                        return;
                    }

                    final Optional<BaseSkywarsArena> arena = arenaLoader.getArena(arenaName);
                    if (arena.isPresent()) {
                        // The container flag true marks an arena taken from the database whose
                        // world is not loaded yet. Until 'loadworld' runs, only metadata commands
                        // such as setworldname, setauthors and save apply.
                        SetupRecords.add(player, new SkyWarsSetupContainer(arena.get(), true));
                        MessageSender.send(player, "&aArena cargada. "
                                + "Usa &e/sw setup arena help &apara ver que hacer ahora!");
                    } else {
                        MessageSender.send(player, ConfigLoader.ARENA_NOT_EXISTS.getMessage());
                    }
                    break;
                case "unload":
                    // Unloading and loading are refused during a setup session. Any exception from
                    // the loader is reported by its message text only.
                    if (SetupRecords.getContainer(player).isPresent()) {
                        MessageSender.send(player, "&cPrimero termina de configurar la arena "
                                + SetupRecords.getContainer(player).get().getArena()
                                .getName());
                        return;
                    }

                    if (args.length == 4) {
                        final String unloadArenaName = args[3];

                        try {
                            arenaLoader.unload(unloadArenaName);
                            MessageSender.send(player, "&aArena inhabilitada correctamente!");
                        } catch (Exception e) {
                            MessageSender.send(player, e.getMessage());
                        }
                    } else {
                        MessageSender.send(player, "&c/sw setup arena unload <arena>");
                    }
                    break;
                case "load":
                    if (SetupRecords.getContainer(player).isPresent()) {
                        MessageSender.send(player, "&cPrimero termina de configurar la arena "
                                + SetupRecords.getContainer(player).get().getArena()
                                .getName());
                        return;
                    }
                    if (args.length == 4) {
                        final String loadArenaName = args[3];

                        try {
                            // A successful load sends no confirmation; only a thrown exception
                            // produces a message.
                            arenaLoader.load(loadArenaName);
                        } catch (Exception e) {
                            MessageSender.send(player, e.getMessage());
                        }
                    } else {
                        MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup arena load <arenaName>"));
                    }
                    break;
                case "loadworld":
                    // 'loadworld' needs a container from 'edit' whose world is not loaded yet
                    // (flag still true). A freshly created arena already has its world loaded and
                    // is refused.
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        MessageSender.send(player, "&cPrimero carga una arena, usa &e/sw setup arena edit <name>");
                        return;
                    }
                    if (!SetupRecords.getContainer(player).get().isLoadedFromDB()) {
                        MessageSender.send(player, "&cNo puedes cargar el mundo de una arena que recien creas! Usa /sw setup arena dispose");
                        return;
                    }
                    // Passing editing = true makes loadWorld rebuild the temporary chest list and
                    // clear the flag once the world is present.
                    loadWorld(
                            slimePlugin.getLoader("file"), player,
                            SetupRecords.getContainer(player)
                                    .get().getArena(),
                            true
                    );
                    break;
                case "setworldname":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    // The world name can change only while the arena's world is not loaded (flag
                    // true); otherwise the loaded world and the arena would point at different
                    // names.
                    if (!SetupRecords.getContainer(player).get().isLoadedFromDB()) {
                        MessageSender.send(player, "&cNo puedes alterar el nombre del mundo de una arena que recien creas! Usa /sw setup arena dispose");
                        return;
                    }
                    if (args.length == 4) {
                        final String newWorldName = args[3];
                        SetupRecords.getContainer(player).get()
                                .getArena().setWorld(newWorldName);
                        MessageSender.send(player, "&aNombre del mundo establecido a &e" + newWorldName);
                    } else {
                        MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup arena setworldname <player>"));
                    }
                    break;
                case "setcenter":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    // The exact player location is stored. The message casts each coordinate to
                    // int, which truncates toward zero: 10.7 shows as 10 and -3.4 as -3.
                    SetupRecords.getContainer(player).get().getArena()
                            .setCenter(new ArenaLocation(player.getLocation()));
                    MessageSender.send(player, String.format("&aCentro establecido en: x: %d, y: %d, z: %d",
                            (int) SetupRecords.getContainer(player).get().getArena().getCenter().getX(),
                            (int) SetupRecords.getContainer(player).get().getArena().getCenter().getY(),
                            (int) SetupRecords.getContainer(player).get().getArena().getCenter().getZ()));
                    break;
                case "center":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        MessageSender.send(player, "&cPrimero carga una arena, usa &e/sw setup arena [edit|create] <name>");
                        return;
                    }
                    final SkyWarsSetupContainer centerContainer = SetupRecords.getContainer(player).get();

                    // Teleporting to the center needs the arena world loaded, which is when the
                    // flag is false; an edited arena must run 'loadworld' first.
                    if (centerContainer.isLoadedFromDB()) {
                        MessageSender.send(player, "&cNo puedes ir al centro del mundo de una arena cuyo mundo aún no esta cargado! Usa /sw setup arena loadworld");
                        return;
                    }
                    if (centerContainer.getArena().getCenter() != null) {
                        final Location centerLoc
                                = centerContainer
                                .getArena()
                                .getCenter()
                                .toLocation();
                        player.teleport(centerLoc);

                        MessageSender.send(player, "&aTeletransportado al centro de la arena");
                    } else {
                        MessageSender.send(player, ConfigLoader.MISSING_CENTER.getMessage());
                    }
                    break;
                case "addspawn":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }

                    // The spawn snaps to the centre of the player's block and its floor level: x
                    // 10.7 becomes 10.5, y 64.9 becomes 64, and z -3.2 becomes -4 + 0.5 = -3.5.
                    final Location loc = player.getLocation();
                    loc.setX(Math.floor(loc.getX()) + 0.5);
                    loc.setY(Math.floor(loc.getY()));
                    loc.setZ(Math.floor(loc.getZ()) + 0.5);

                    final ArenaLocation newSpawn = new ArenaLocation(loc);
                    SetupRecords.getContainer(player).get().getArena().getSpawns().add(
                            newSpawn
                    );
                    MessageSender.send(player, String.format("&aNuevo spawn establecido en: x: %d, y: %d, z: %d", (int) newSpawn.getX(),
                            (int) newSpawn.getY(), (int) newSpawn.getZ()));

                    break;
                case "removelastspawn":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    // An empty list is rejected first so the index size() - 1 below is never -1.
                    if (SetupRecords.getContainer(player).get().getArena().getSpawns().isEmpty()) {
                        MessageSender.send(player, "&cNo hay spawns registrados!");
                        return;
                    }
                    final ArenaLocation deletedLoc = SetupRecords.getContainer(player).get().getArena().getSpawns()
                            .remove(SetupRecords.getContainer(player).get().getArena().getSpawns().size() - 1);
                    MessageSender.send(player, String.format("&aSpawn removido en: x: %d, y: %d, z: %d", (int) deletedLoc.getX(),
                            (int) deletedLoc.getY(), (int) deletedLoc.getZ()));

                    break;
                case "clearspawns":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    SetupRecords.getContainer(player).get().getArena().getSpawns().clear();
                    MessageSender.send(player, "&aSpawns removidos.");

                    break;
                case "spawnlist":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    final List<ArenaLocation> spawnList = SetupRecords
                            .getContainer(player)
                            .get()
                            .getArena()
                            .getSpawns();
                    MessageSender.send(player, "&aLista de spawns &e(" + spawnList.size() + ")");
                    spawnList.forEach(location -> {
                        MessageSender.send(player, "&eSpawn: &a%x% %y% %z%"
                                .replaceAll("%x%", location.getX() + "")
                                .replaceAll("%y%", location.getY() + "")
                                .replaceAll("%z%", location.getZ() + "")
                        );
                    });

                    break;
                case "addchests":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    // Toggles the chest mode that onChestBreak checks; running it again turns the
                    // mode off.
                    if (!SetupRecords.getContainer(player).get().isSettingUpChests()) {
                        SetupRecords.getContainer(player).get().setSettingUpChests(true);
                        MessageSender.send(player, "&aA partir de ahora cada bloque que rompas sera configurado como un cofre");
                    } else {
                        SetupRecords.getContainer(player).get().setSettingUpChests(false);
                        MessageSender.send(player, "&aOk! Si quieres agregar más cofres sólo escribe este comando nuevamente");
                    }

                    break;
                case "removelastchest":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    final List<ArenaLocation> chests = SetupRecords.getContainer(player).get().getArena().getChests();
                    if (chests.isEmpty()) {
                        MessageSender.send(player, "&cNo hay cofres registrados!");
                        return;
                    }
                    // The most recently added chest location is removed, and any temporary Chest
                    // at the same converted Location is dropped too, so that chest can be
                    // registered again.
                    final ArenaLocation removedChest = chests.remove(chests.size() - 1);
                    SetupRecords.getContainer(player).get().getTempChestList()
                            .removeIf(chest -> removedChest.toLocation().equals(chest.getLocation()));

                    MessageSender.send(player, "&aOk! Se removio el último cofre registrado");

                    break;
                case "clearchests":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    // Both chest lists are cleared together, keeping the duplicate check in
                    // onChestBreak consistent with the arena's stored locations.
                    SetupRecords.getContainer(player).get().getArena().getChests().clear();
                    SetupRecords.getContainer(player).get().getTempChestList().clear();
                    MessageSender.send(player, "&aOk! Lista de cofres limpia");

                    break;
                case "chestlist":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    // Coordinates are printed as raw doubles, so a chest at block 10 shows "10.0".
                    final List<ArenaLocation> chestLocations = SetupRecords.getContainer(player).get().getArena().getChests();
                    MessageSender.send(player, "&aLista de cofres &e(" + chestLocations.size() + ")");
                    chestLocations.forEach(location -> {
                        MessageSender.send(player, "&eChest: &a%x% %y% %z%"
                                .replaceAll("%x%", location.getX() + "")
                                .replaceAll("%y%", location.getY() + "")
                                .replaceAll("%z%", location.getZ() + "")
                        );
                    });
                    break;
                case "setauthors":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }

                    // The author list is replaced, not extended, by every argument from index 3
                    // onward: "setauthors authorA authorB" leaves exactly [authorA, authorB]. With
                    // no names the command does nothing and sends no message.
                    if (args.length >= 4) {
                        SetupRecords.getContainer(player).get().getArena().getAuthors().clear();
                        for (int i = 3; i < args.length; i++) {
                            SetupRecords.getContainer(player).get().getArena().getAuthors().add(args[i]);
                        }

                        MessageSender.send(player, ConfigLoader.AUTHORS.getMessage());

                        for (String author : SetupRecords.getContainer(player).get().getArena().getAuthors()) {
                            MessageSender.send(player, "&8- " + author);
                        }
                    }
                    break;
                case "save":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    final SkyWarsSetupContainer container = SetupRecords.getContainer(player).get();

                    // Save validates in order: a center, a world name, at least two spawns (size 1
                    // or less is refused), and at least one author. The first missing item is
                    // reported and nothing is saved.
                    if (container.getArena().getCenter() == null) {
                        MessageSender.send(player, ConfigLoader.MISSING_CENTER.getMessage());
                        return;
                    }

                    if (container.getArena().getWorld() == null) {
                        MessageSender.send(player, ConfigLoader.MISSING_WORLD.getMessage());
                        return;
                    }

                    if (container.getArena().getSpawns().size() <= 1) {
                        MessageSender.send(player, ConfigLoader.MISSING_SPAWNS.getMessage());
                        return;
                    }

                    if (container.getArena().getAuthors().size() <= 0) {
                        MessageSender.send(player, ConfigLoader.MISSING_AUTHORS.getMessage());
                        return;
                    }

                    // Chest mode is switched off before the container is dropped.
                    container.setSettingUpChests(false);

                    final BaseSkywarsArena baseSkywarsArena = container.getArena();

                    // After persisting, the arena world is unloaded (players inside are moved to
                    // the lobby or kicked) and the session ends, so a new create or edit can
                    // start.
                    arenaLoader.save(baseSkywarsArena);
                    unloadWorld(baseSkywarsArena.getWorld());
                    SetupRecords.remove(player);

                    MessageSender.send(player, ConfigLoader.ARENA_SAVED.getMessage()
                            .replaceAll("%type%", baseSkywarsArena.getType()));

                    break;
                case "dispose":
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        noArenaCreated.accept(player);
                        return;
                    }
                    // Dispose unloads the arena world and ends the session without calling
                    // arenaLoader.save.
                    unloadWorld(SetupRecords.getContainer(player).get().getArena().getWorld());
                    MessageSender.send(player, ConfigLoader.ARENA_DISPOSED.getMessage());
                    SetupRecords.remove(player);
                    break;
                case "setplayersperteam":
                    // Exactly four arguments; the value applies only to team arenas and must parse
                    // as a Java short.
                    if (args.length == 4) {
                        if (!SetupRecords.getContainer(player).isPresent()) {
                            noArenaCreated.accept(player);
                            return;
                        }

                        if (SetupRecords.getContainer(player).get().getArena() instanceof TeamSkywarsArena) {
                            final TeamSkywarsArena teamSkywarsArena = ((TeamSkywarsArena) SetupRecords
                                    .getContainer(player).get().getArena());
                            try {
                                teamSkywarsArena.setPlayersPerTeam(Short.parseShort(args[3]));
                                MessageSender.send(player, "&aJugadores por equipo establecidos a &e" + args[3]);
                            } catch (NumberFormatException exception) {
                                MessageSender.send(player, "&cEscribe numeros validos!!");
                            }
                        } else {
                            MessageSender.send(player, "&cExclusivo de TeamSkywars!!!");
                        }
                    } else {
                        MessageSender.send(player, "&e/skywars setup arena setplayersperteam <playersPerTeam>");
                    }
                    break;
                // The help shown depends on the session state: no container lists arena management
                // commands, flag true lists metadata-only commands, and flag false lists the
                // in-world location commands.
                case "help":
                    MessageSender.send(player, ConfigLoader.HELP.getMessage());
                    if (!SetupRecords.getContainer(player).isPresent()) {
                        MessageSender.send(player, "&aList all the registered arenas");
                        MessageSender.send(player, "&e/sw setup arena list");
                        MessageSender.send(player, "&aCreate arena (from a existing world, it's only the setup to making it playable)");
                        MessageSender.send(player, "&e/sw setup arena create (name)");
                        MessageSender.send(player, "&aEdit registered arena " + (plugin.getConfigLoader().isEditEnabled() ? "" : "&c[DISABLED]"));
                        MessageSender.send(player, "&e/sw setup arena edit (name)");
                        MessageSender.send(player, "&aUnload loaded arena (prevent arena from creating games until restart!)");
                        MessageSender.send(player, "&e/sw setup arena unload (name)");
                        MessageSender.send(player, "&aReload unloaded arena");
                        MessageSender.send(player, "&e/sw setup arena load (name)");
                        MessageSender.send(player, "&aDelete arena! " + (plugin.getConfigLoader().isDeleteEnabled() ? "" : "&c[DISABLED]"));
                        MessageSender.send(player, "&e/sw setup arena delete (name)");
                    } else {
                        if (SetupRecords.getContainer(player).get().isLoadedFromDB()) {
                            MessageSender.send(player, "&cYou're editing a Arena.");
                            MessageSender.send(player, "&aYou can edit the the following Arena metadata without loading the world:");
                            MessageSender.send(player, "&e/sw setup arena setworldname <new_world_name>");
                            MessageSender.send(player, "&8&l<new_world_name> &r&8should be a slime world on slime_worlds/");
                            MessageSender.send(player, "&e/sw setup arena setauthors <...authors>");
                            if (SetupRecords.getContainer(player).get().getArena() instanceof TeamSkywarsArena) {
                                MessageSender.send(player, "&e/sw setup arena setplayersperteam <...authors>");
                            }
                            MessageSender.send(player, "&e/sw setup arena save");
                            MessageSender.send(player, "&5If you want to edit locations then, use &c/sw setup arena loadworld");
                        } else {
                            MessageSender.send(player, "&aThese are the commands for configuring a Arena: ");
                            MessageSender.send(player, "&f&lIr al centro:");
                            MessageSender.send(player, "&e/sw setup arena center");
                            MessageSender.send(player, "&f&lEstablecer centro:");
                            MessageSender.send(player, "&e/sw setup arena setcenter");
                            MessageSender.send(player, "&f&lAñadir 'caja' o spawn:");
                            MessageSender.send(player, "&e/sw setup arena addspawn ");
                            MessageSender.send(player, "&f&lRemover ultimo spawn");
                            MessageSender.send(player, "&e/sw setup arena removelastspawn ");
                            MessageSender.send(player, "&f&lRemover todos los spawns");
                            MessageSender.send(player, "&e/sw setup arena clearspawns ");
                            MessageSender.send(player, "&f&lMostrar todos los spawns");
                            MessageSender.send(player, "&e/sw setup arena spawnlist ");
                            MessageSender.send(player, "&f&lEstablecer cofres que se llenaran");
                            MessageSender.send(player, "&e/sw setup arena addchests ");
                            MessageSender.send(player, "&f&lRemover el último cofre añadido");
                            MessageSender.send(player, "&c&e/sw setup arena removelastchest");
                            MessageSender.send(player, "&f&lRemover todos los cofres añadidos");
                            MessageSender.send(player, "&c&e/sw setup arena clearchests");
                            MessageSender.send(player, "&f&lMostrar todos los cofres");
                            MessageSender.send(player, "&e/sw setup arena chestlist");
                            MessageSender.send(player, "&f&lEstablecer autores");
                            MessageSender.send(player, "&e/sw setup arena setauthors <...authors>");
                            if (SetupRecords.getContainer(player).get().getArena() instanceof TeamSkywarsArena) {
                                MessageSender.send(player, "&f&lEstablecer cuantos jugadores por equipo serán");
                                MessageSender.send(player, "&e/skywars setup arena setplayersperteam <...authors>");
                            }
                            MessageSender.send(player, "&f&lGuardar la arena en la base de datos");
                            MessageSender.send(player, "&e/skywars setup arena save");
                            MessageSender.send(player, "&c&lNo salvar arena. Si se estaba editando no hacer ningun cambio, si es nueva, descartar todo.");
                            MessageSender.send(player, "&e/skywars setup arena dispose");
                        }
                    }

                    break;
                case "delete":
                    // Deletion is available only when the config loader's delete flag is on. The
                    // result of delete is not checked, so the reply is worded as "should have
                    // been".
                    if (!plugin.getConfigLoader().isDeleteEnabled()) {
                        MessageSender.send(player, "&cArena delete isn't enabled. Get in touch with a qualified Administrator to enable it.");
                        return;
                    }
                    if (args.length == 4) {
                        final String deleteArenaName = args[3];
                        arenaLoader.delete(deleteArenaName);
                        MessageSender.send(player, "&eLa arena debería haber sido borrada con éxito.");
                    } else {
                        MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup arena delete (name)"));
                    }
                    break;
                default:
                    // Unknown arena operations point the player at the arena help command.
                    MessageSender.send(player, CommandUtils.buildCommandHelp("/sw setup arena help"));
                    break;
            }
        } else {
            MessageSender.send(player, CommandUtils.buildCommandHelp("/skywars setup arena help"));
        }
    }

    /**
     * Every player in the arena world is moved to the lobby, or kicked if no lobby is set, before
     * the world is unloaded. Bukkit does not unload a world that still has players. The false
     * argument unloads without saving the world's changes to disk.
     */
    private void unloadWorld(String name) {
        final World arenaWorld = Bukkit.getWorld(name);
        if (arenaWorld != null) {
            for (Player worldPlayer : arenaWorld.getPlayers()) {
                if (lobbyLoader.getLobbyLocation().isPresent()) {
                    worldPlayer.teleport(lobbyLoader.getLobbyLocation().get());
                } else {
                    worldPlayer.kickPlayer(MessageSender.color(ConfigLoader.KICKED_LOBBY_NOT_SET.getMessage()));
                }
            }
        }
        Bukkit.unloadWorld(arenaWorld, false);
    }

}
