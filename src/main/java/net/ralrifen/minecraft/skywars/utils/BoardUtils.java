/*
 * Fills scoreboard text templates with the current date and live game values, then turns the text
 * into scoreboard entries. getStringAsList splits a multi-line string into lines, and
 * getEntriesFromString passes each line, in order, to an EntryBuilder. The title constant pairs
 * the SKYWARS text with two colour-code prefixes.
 */
package net.ralrifen.minecraft.skywars.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import net.ralrifen.minecraft.balberith.lib.scoreboard.common.EntryBuilder;
import net.ralrifen.minecraft.balberith.lib.scoreboard.common.animate.HighlightedString;
import net.ralrifen.minecraft.balberith.lib.scoreboard.type.Entry;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;

/**
 * Helpers for building the game scoreboard
 */
public final class BoardUtils {
    public static final HighlightedString title = new HighlightedString("SKYWARS", "&e&l", "&6&l");
    public static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yy");

    public static String replaceDate(String string){
        // The date is read at each call and formatted as day/month/two-digit year.
        return string.replaceAll("%date%", DATE_TIME_FORMATTER.format(LocalDateTime.now()));
    }

    public static String replaceGamePlaceholders(String stringToReplace, AbstractSkywarsGame game){
        // Elapsed time is split into whole minutes and leftover seconds. For 125 this gives 2 and
        // 5, formatted as 02:05. Minutes are never folded into hours, so 3700 gives 61:40.
        int seconds = (game.getTimeElapsed() % 60);
        int minutes = (game.getTimeElapsed() / 60);
        return stringToReplace
                .replaceAll("%players%", String.valueOf(game.getPlayersCount()))
                .replaceAll("%arena%", game.getArena().getName())
                .replaceAll("%status%", game.getStatus().toString())
                .replaceAll("%gameId%", game.getGameId())
                .replaceAll("%spectators%", String.valueOf(game.getSpectators().size()))
                .replaceAll("%time%", String.format("%02d:%02d", minutes, seconds))
                .replaceAll("%maxPlayers%", String.valueOf(game.getMaxPlayers()));
    }

    public static List<String> getStringAsList(String message){
        // Splits only on \n. A trailing newline adds no empty line because String.split drops
        // trailing empty strings. The returned list is fixed-size, so lines can be replaced but
        // not added or removed.
        return Arrays.asList(message.split("\n"));
    }

    public static List<Entry> getEntriesFromString(List<String> boardString){
        EntryBuilder builder = new EntryBuilder();
        for (String line : boardString){
            builder.next(line);
        }
        return builder.build();
    }

    private BoardUtils(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
