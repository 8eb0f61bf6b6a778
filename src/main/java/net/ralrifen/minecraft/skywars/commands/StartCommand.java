/*
 * Forces the sender's current game to start at once. A game already counting down has its start
 * logic cancelled and is set back to WAITING. A new GameStartLogic, built with 0 and the
 * configured maximum game time, is then run, and every player in the game is told the start was
 * forced.
 */
package net.ralrifen.minecraft.skywars.commands;

import java.util.Optional;

import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.game.GameStartLogic;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor {

    private final Skywars plugin;

    public StartCommand(Skywars plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;

            if (PermissionUtils.canExecute(p, "start")) {

                Optional<Game> gameOptional = plugin.getGameManager().getPlayerGame(p);

                if (gameOptional.isPresent()) {
                    AbstractSkywarsGame game = (AbstractSkywarsGame) gameOptional.get();

                    try {
                        // Cancelling the current start logic first stops the old one from running
                        // alongside the new one.
                        if (game.getStatus() == GameStatus.STARTING) {
                            game.getStartLogic().cancel();
                            game.setStatus(GameStatus.WAITING);
                        }
                        GameStartLogic startLogic = new GameStartLogic(plugin, game, plugin.getBoardManager(), 0, plugin.getConfigLoader().getMaxGameTime());
                        startLogic.runTask(plugin);

                    } catch (Exception e) {
                        e.printStackTrace();
                        MessageSender.send(p, e.getMessage());
                        return true;
                    }

                    // Only entries in the game's player list get the notice; spectators do not.
                    game.getPlayers().forEach(player -> MessageSender.send(player, ConfigLoader.GAME_FORCED_TO_START.getMessage()));
                }
                else {
                    MessageSender.send(p, ConfigLoader.NOT_IN_GAME.getMessage());
                }

            }
            else {
                MessageSender.send(p, ConfigLoader.NO_PERMISSION.getMessage());
            }

            return true;

        }

        sender.sendMessage(MessageSender.color(ConfigLoader.CONSOLE_NOT_ABLE.getMessage()));
        return true;
    }
}
