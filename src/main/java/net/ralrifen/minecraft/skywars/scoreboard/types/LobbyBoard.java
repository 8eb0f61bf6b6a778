/*
 * Renders the lobby scoreboard. It has no game, so the only substitution is the date, applied to
 * the LOBBY_BOARD config text. That text is then split into lines and turned into entries, and the
 * title is the next value taken from BoardUtils.title.
 */
package net.ralrifen.minecraft.skywars.scoreboard.types;

import java.util.List;

import net.ralrifen.minecraft.balberith.lib.scoreboard.type.Entry;
import net.ralrifen.minecraft.balberith.lib.scoreboard.type.ScoreboardHandler;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.BoardUtils;

import org.bukkit.entity.Player;

public class LobbyBoard implements ScoreboardHandler {

    @Override
    public String getTitle(Player player) {
        return BoardUtils.title.next();
    }

    @Override
    public List<Entry> getEntries(Player player) {
        String message = ConfigLoader.LOBBY_BOARD.getMessage();

        message = BoardUtils.replaceDate(message);

        return BoardUtils.getEntriesFromString(
                BoardUtils.getStringAsList(message));
    }
}
