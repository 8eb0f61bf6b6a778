/*
 * Renders the pre-start scoreboard. On each render it reads the STARTING_BOARD config text, fills
 * in the date, the game placeholders and the current countdown value, then splits the result into
 * lines and turns those into entries. The countdown is read from the helper at render time, so it
 * changes as the helper's time changes.
 */
package net.ralrifen.minecraft.skywars.scoreboard.types;

import java.util.List;

import net.ralrifen.minecraft.balberith.lib.scoreboard.type.Entry;
import net.ralrifen.minecraft.balberith.lib.scoreboard.type.ScoreboardHandler;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.game.Time;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.BoardUtils;

import org.bukkit.entity.Player;

public class StartingBoard implements ScoreboardHandler {

    private final AbstractSkywarsGame game;
    private final Time countdownHelper;

    public StartingBoard(AbstractSkywarsGame game, Time countdownHelper) {
        this.game = game;
        this.countdownHelper = countdownHelper;
    }

    @Override
    public String getTitle(Player player) {
        return BoardUtils.title.next();
    }

    @Override
    public List<Entry> getEntries(Player player) {
        int left = countdownHelper.getTime();
        String message = ConfigLoader.STARTING_BOARD.getMessage();

        message = BoardUtils.replaceDate(message);
        message = BoardUtils.replaceGamePlaceholders(message, game);
        // replaceAll treats the pattern as a regex, but %countdown% has no special characters, so
        // it matches literally; with 5 left, "Starts in %countdown%s" becomes "Starts in 5s".
        message = message.replaceAll("%countdown%", String.valueOf(left));

        return BoardUtils.getEntriesFromString(
                BoardUtils.getStringAsList(message));
    }
}
