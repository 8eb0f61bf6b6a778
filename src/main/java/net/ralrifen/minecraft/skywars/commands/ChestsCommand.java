/*
 * Handles /chests, an admin tool for the loot stored for each ChestType. After a player-only check
 * and a permission check, the first argument picks a subcommand. set saves the sender's current
 * inventory as the loot for a type. get replaces the sender's inventory with that loot. see opens
 * a ChestView for the type, and setprobability changes one item's probability. Loot is read and
 * written through the plugin's chest file loader, and every branch answers the sender in chat and
 * returns true.
 */
package net.ralrifen.minecraft.skywars.commands;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.game.vote.types.ChestType;
import net.ralrifen.minecraft.skywars.inventories.ChestView;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.CommandUtils;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ChestsCommand implements CommandExecutor {

    /**
     * Plugin instance, used to reach the chest file loader and to build ChestView; set once in the
     * constructor.
     */
    private final Skywars plugin;


    /**
     * Returns true on every path, so Bukkit never falls back to printing the usage text from the
     * command descriptor; problems are reported as chat messages instead.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {
            Player p = (Player) sender;

            // Permission is checked before any argument is read, so a player without the "chests"
            // permission never sees the help text.
            if (!PermissionUtils.canExecute(p, "chests")) {
                MessageSender.send(p, ConfigLoader.NO_PERMISSION.getMessage());
                return true;
            }

            if (args.length < 1) {
                MessageSender.send(p, CommandUtils.buildCommandHelp("/chests &l[ get | set | setprobability | see ]"));
                return true;
            }

            // The subcommand is matched case-insensitively, so "SET" and "set" behave alike; any
            // other word reaches the default help message.
            switch (args[0].toLowerCase()) {

                case "set":
                    if (args.length == 2) {

                        try {
                            // The type is upper-cased before valueOf, so "abc" is looked up as
                            // ABC. A name with no matching constant throws
                            // IllegalArgumentException, which the catch below turns into a list of
                            // the valid types.
                            ChestType chestType = ChestType.valueOf(args[1].toUpperCase());

                            // Null slots and AIR stacks are dropped so only real items are stored;
                            // an empty inventory gives an empty list, and then nothing is written.
                            List<ItemStack> itemsToSet = Arrays.stream(p.getInventory().getContents())
                                    .filter(item -> item != null && item.getType() != Material.AIR)
                                    .collect(Collectors.toList());

                            if (itemsToSet.size() > 0) {
                                plugin.getChestFileLoader().setChestLoot(itemsToSet, chestType);
                                MessageSender.send(p, ConfigLoader.CHEST_LOOT_SET.getMessage().replaceAll("%type%", chestType.toString()));
                                MessageSender.send(p, "&ePuedes ver el contenido del cofre con &l/chest see <type>");
                            }
                            else {
                                MessageSender.send(p, ConfigLoader.EMPTY_INVENTORY.getMessage());
                            }

                        } catch (IllegalArgumentException illegalArgumentException) {
                            MessageSender.send(p, "&aIntenta con los siguientes tipos: ");
                            Arrays.stream(ChestType.values()).forEach(element -> MessageSender.send(p, "&f&l - " + element.toString()));
                        } catch (Exception e) {
                            // Any other failure, for example from the loader, is only printed to
                            // the log; the sender gets no message.
                            e.printStackTrace();
                        }

                        return true;
                    }

                    MessageSender.send(p, CommandUtils.buildCommandHelp("/chests set &l<tipo>"));
                    return true;

                case "see":
                    if (args.length == 2) {

                        try {
                            ChestType chestType = ChestType.valueOf(args[1].toUpperCase());
                            // A new ChestView is built on each call, so the player sees the loot
                            // as it is stored at that moment.
                            new ChestView(chestType, plugin).getInventory().open(p);

                        } catch (IllegalArgumentException illegalArgumentException) {
                            MessageSender.send(p, "&aIntenta con los siguientes tipos: ");
                            Arrays.stream(ChestType.values()).forEach(element -> MessageSender.send(p, "&f&l - " + element.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    }

                    MessageSender.send(p, CommandUtils.buildCommandHelp("/chests see &l<tipo>"));
                    return true;

                case "get":
                    if (args.length == 2) {

                        try {

                            ChestType chestType = ChestType.valueOf(args[1].toUpperCase());
                            // The inventory is cleared first so that afterwards it holds only the
                            // loot of the chosen type, not a mix with what the player carried.
                            p.getInventory().clear();

                            // Each stored chest item is unwrapped with getItem and added in list
                            // order.
                            plugin.getChestFileLoader().getChestItemList(chestType).forEach(chestItem -> p.getInventory().addItem(chestItem.getItem()));
                            MessageSender.send(p, ConfigLoader.CHEST_LOOT_GET.getMessage().replaceAll("%type%", chestType.toString()));

                        } catch (IllegalArgumentException illegalArgumentException) {
                            MessageSender.send(p, "&aIntenta con los siguientes tipos: ");
                            Arrays.stream(ChestType.values()).forEach(element -> MessageSender.send(p, "&f&l - " + element.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    }

                    MessageSender.send(p, CommandUtils.buildCommandHelp("/chests get &l<tipo>"));
                    return true;

                case "setprobability":

                    // Needs exactly four arguments: "/chests setprobability X sword 50" gives type
                    // X, item id "sword" and probability 50. The item id is passed on as raw text.
                    if (args.length == 4) {

                        try {
                            ChestType type = ChestType.valueOf(args[1].toUpperCase());
                            String itemId = args[2];
                            // parseInt throws NumberFormatException for text like "fifty"; that
                            // class extends IllegalArgumentException, so the first catch below
                            // handles it.
                            int probability = Integer.parseInt(args[3]);

                            plugin.getChestFileLoader().setItemProbability(type, itemId, probability);
                            MessageSender.send(p, ConfigLoader.PROBABILITY_SET.getMessage());

                        } catch (IllegalArgumentException illegalArgumentException) {
                            MessageSender.send(p, "&aIntenta con los siguientes tipos: ");
                            Arrays.stream(ChestType.values()).forEach(element -> MessageSender.send(p, "&f&l - " + element.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    }

                    MessageSender.send(p, CommandUtils.buildCommandHelp("/chests setprobability &l<index> <probability>"));
                    return true;
                default:
                    MessageSender.send(p, CommandUtils.buildCommandHelp("/chests &l[ get | set | setprobability | see ]"));
                    return true;
            }

        }

        // Console and command-block senders reach this line, because only a Player passes the
        // first check.
        sender.sendMessage(MessageSender.color(ConfigLoader.CONSOLE_NOT_ABLE.getMessage()));
        return true;
    }

    public ChestsCommand(final Skywars plugin) {
        this.plugin = plugin;
    }
}
