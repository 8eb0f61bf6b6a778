/*
 * Sends a player to a game by arena name. If a tracked game's id matches the name, ignoring case,
 * the player is teleported to that game's world spawn. Otherwise, if the arena loader knows the
 * name, the game manager joins the player to a game for that arena; if not, the player is told the
 * arena does not exist.
 */
package net.ralrifen.minecraft.skywars.commands;

import java.util.Optional;

import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.CommandUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JoinCommand implements CommandExecutor {

    private final Skywars plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
            if (sender instanceof Player) {
                Player player = (Player) sender;

                // Only the first argument is used; any extra arguments are ignored.
                if (args.length >= 1) {

                    String arenaName = args[0];

                    Optional<Game> gameOptional = plugin.getGameManager()
                            .getGames()
                            .stream()
                            .filter(game -> game.getGameId().equalsIgnoreCase(arenaName))
                            .findFirst();

                    if (gameOptional.isPresent()) {

                        Game game = gameOptional.get();

                        // The Bukkit world is looked up by the slime world's name, so the two
                        // names have to match for this lookup to find it.
                        player.teleport(Bukkit.getWorld(game.getSlimeWorld().getName()).getSpawnLocation());

                    }
                    else {
                        if (plugin.getArenaLoader().exists(arenaName)) {
                            plugin.getGameManager().joinGameFromArenaName(player, arenaName);
                        }
                        else {
                            MessageSender.send(player, ConfigLoader.ARENA_NOT_EXISTS.getMessage());
                        }
                    }

                    return true;
                }

                // Reached only with no arguments.
                MessageSender.send(player, CommandUtils.buildCommandHelp("/join <arena>"));
                return true;
            }

            sender.sendMessage(MessageSender.color(ConfigLoader.CONSOLE_NOT_ABLE.getMessage()));
            return true;
    }

    public JoinCommand(Skywars plugin) {
        this.plugin = plugin;
    }
}
