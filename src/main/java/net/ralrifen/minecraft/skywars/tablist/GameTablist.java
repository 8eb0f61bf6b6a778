/*
 * Tab list template for players in a game. Header and footer are color-translated config text. The
 * callback passed to the parent replaces %game_arena%, %game_id%, %game_status% and %authors% with
 * values from the game. Authors are listed one per line by getAuthorsString.
 */
package net.ralrifen.minecraft.skywars.tablist;

import com.syvolin.tablistmanager.packets.TablistTemplate;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;

import org.bukkit.Bukkit;

public class GameTablist extends TablistTemplate {

    public GameTablist(AbstractSkywarsGame game) {
        // The callback captures game, so the arena, id, status and authors are read each time the
        // callback runs, not once at construction.
        super((template, player) -> {
            template.replace("%game_arena%", game.getArena().getName());
            template.replace("%game_id%", game.getGameId());
            template.replace("%game_status%", game.getStatus().toString());
            template.replace("%authors%", getAuthorsString(game));
        });

        this.setHeader(MessageSender.color(ConfigLoader.GAME_TABLIST_HEADER.getMessage()));
        this.setFooter(MessageSender.color(ConfigLoader.GAME_TABLIST_FOOTER.getMessage()));
    }

    // Online authors are shown in green, offline ones in gray.
    private static String getAuthorsString(AbstractSkywarsGame game) {
        StringBuilder finalString = new StringBuilder();
        // The cast requires the game's arena to be a BaseSkywarsArena; any other arena type throws
        // ClassCastException when the authors are built.
        BaseSkywarsArena arena = (BaseSkywarsArena) game.getArena();

        // Online status is looked up by name through Bukkit.getPlayer; each author ends with
        // "&f\n", so an online author "name" becomes "&aname&f\n" before coloring.
        for (String author : arena.getAuthors())
            finalString.append(
                    MessageSender.color(
                            ((Bukkit.getPlayer(author) == null) ? "&7" : "&a") + author + "&f\n"
                    )
            );

        return finalString.toString();
    }
}
