/*
 * Lets a player who is in a game pick a kit by name. The kit is searched for in the kit loader's
 * list, ignoring case, and checked with canBeUsedBy. It is then stored against the player in the
 * current game's kit map.
 */
package net.ralrifen.minecraft.skywars.commands;

import java.util.Optional;

import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.kits.Kit;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitCommand implements CommandExecutor {

    private final Skywars plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;

            // Only players the game manager reports as in a game may choose; anyone else gets
            // NOT_IN_GAME.
            if (plugin.getGameManager().isOnGame(p)) {

                // Any argument count other than one ends with true and no message.
                if (args.length == 1) {
                    String name = args[0];

                    // If two kits share a name when case is ignored, the first one in the loader's
                    // list wins.
                    Optional<Kit> kitOptional = plugin.getKitLoader().getKits()
                            .stream()
                            .filter(kit -> kit.getName().equalsIgnoreCase(name))
                            .findFirst();

                    if (kitOptional.isPresent()) {
                        Kit kit = kitOptional.get();

                        // If the player may not use the kit, the command ends with no message.
                        if (kit.canBeUsedBy(p)) {
                             plugin.getGameManager().getPlayerGame(p)
                                     .ifPresent(game -> {
                                         // Only AbstractSkywarsGame exposes getKitMap here, so
                                         // other game types are skipped with no message.
                                         if (game instanceof AbstractSkywarsGame) {
                                             AbstractSkywarsGame skywarsGame = (AbstractSkywarsGame) game;
                                             skywarsGame.getKitMap().put(p, kit);
                                             MessageSender.send(p, ConfigLoader.KIT_CHOSEN.getMessage().replace("%kit%", kit.getName()));
                                         }
                                     });
                        }
                    }
                    else {
                        // replace swaps the literal %kit% placeholder for the name exactly as the
                        // player typed it.
                        MessageSender.send(p, ConfigLoader.KIT_NOT_EXISTS.getMessage().replace("%kit%", name));
                    }

                }

                return true;
            }

            MessageSender.send(p,  ConfigLoader.NOT_IN_GAME.getMessage());
            return true;
        }

        sender.sendMessage(MessageSender.color(ConfigLoader.CONSOLE_NOT_ABLE.getMessage()));
        return true;
    }

    public KitCommand(final Skywars plugin) {
        this.plugin = plugin;
    }
}
