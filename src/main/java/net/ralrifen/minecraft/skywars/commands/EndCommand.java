/*
 * Lets a permitted player force their current game to end. onCommand finds the sender's game
 * through the game manager and passes it to forceFinish. forceFinish marks the game ENDING, turns
 * every active player into a spectator and notifies everyone. After a delay it sends them to the
 * lobby and unloads the game through the arena controller.
 */
package net.ralrifen.minecraft.skywars.commands;

import java.util.Optional;

import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class EndCommand implements CommandExecutor {

    private final Skywars plugin;

    public EndCommand(Skywars plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;

            if (PermissionUtils.canExecute(p, "end")) {

                Optional<Game> gameOptional = plugin.getGameManager().getPlayerGame(p);

                if (gameOptional.isPresent()) {
                    AbstractSkywarsGame game = (AbstractSkywarsGame) gameOptional.get();
                    forceFinish(game);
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



    /**
     * The ENDING guard makes repeated calls do nothing, for example a second /end while the
     * delayed task is still pending.
     */
    public void forceFinish(AbstractSkywarsGame game) {

        if (game.getStatus() != GameStatus.ENDING) {

            game.setStatus(GameStatus.ENDING);

            // Players are copied into the spectator list inside the loop, and the player list is
            // cleared only after it, because clearing inside forEach would change the collection
            // being iterated.
            game.getPlayers().forEach(player -> {
                game.getSpectators().add(player);
                player.setGameMode(GameMode.SPECTATOR);
            });

            game.getPlayers().clear();

            // The sound and message go to every spectator, which now means the earlier spectators
            // as well as the players just moved.
            game.getSpectators().forEach(player -> {
                player.playSound(player.getLocation(), Sound.ANVIL_BREAK, 1, 1);
                MessageSender.send(player, ConfigLoader.GAME_FORCED_TO_END.getMessage());
            });

            // The delay is 5*20 = 100 server ticks, about five seconds at the normal 20 ticks per
            // second, so players see the message before they are moved.
            new BukkitRunnable() {
                @Override
                public void run() {
                    game.getSpectators().forEach(player -> {
                        // With no lobby location set, players stay where they are, but the game is
                        // still unloaded on the next line.
                        plugin.getLobbyLoader().getLobbyLocation().ifPresent(player::teleport);
                    });
                    plugin.getBalberith().getArenaController().unloadGame(game);

                }
            }.runTaskLater(plugin, 5*20);
        }

    }

}
