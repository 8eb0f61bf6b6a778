// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: what a sidebar shows to a player.
package net.ralrifen.minecraft.balberith.lib.scoreboard.type;

import java.util.List;

import org.bukkit.entity.Player;

public interface ScoreboardHandler {
    String getTitle(Player player);

    List<Entry> getEntries(Player player);
}
