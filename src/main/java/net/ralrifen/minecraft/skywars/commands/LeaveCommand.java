/*
 * Returns a player to the lobby location. Vanished players take a separate path and are teleported
 * whenever they are not already in the lobby. Everyone else is teleported only when some game
 * lists them as a player or a spectator. In every case the lobby location has to be set.
 */
package net.ralrifen.minecraft.skywars.commands;

import java.util.Optional;

import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.VanishRecords;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LeaveCommand implements CommandExecutor {

    private final Skywars plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;

            // Vanished players are checked first, so the game search below never runs for them.
            if (VanishRecords.isVanished(p)) {
                // A player already in the lobby and a missing lobby location both lead to
                // NOT_IN_GAME.
                if (!(plugin.getLobbyLoader().isPlayerOnLobby(p)) && plugin.getLobbyLoader().getLobbyLocation().isPresent()) {
                    p.teleport(plugin.getLobbyLoader().getLobbyLocation().get());
                    MessageSender.send(p, ConfigLoader.EXITING.getMessage());
                }
                else {
                    MessageSender.send(p, ConfigLoader.NOT_IN_GAME.getMessage());
                }

                return true;
            }

            Optional<Game> gameOptional = plugin.getGameManager()
                    .getGames()
                    .stream()
                    .filter(g -> g.getPlayers().contains(p) || g.getSpectators().contains(p))
                    .findFirst();

            if (gameOptional.isPresent() && plugin.getLobbyLoader().getLobbyLocation().isPresent()) {

                p.teleport(plugin.getLobbyLoader().getLobbyLocation().get());
                MessageSender.send(p, ConfigLoader.EXITING.getMessage());
                return true;
            }

            // Also reached when the player is in a game but no lobby location is set.
            sender.sendMessage(MessageSender.color(ConfigLoader.NOT_IN_GAME.getMessage()));
            return true;
        }

        sender.sendMessage(MessageSender.color(ConfigLoader.CONSOLE_NOT_ABLE.getMessage()));
        return true;
    }

    public LeaveCommand(final Skywars plugin) {
        this.plugin = plugin;
    }
}
