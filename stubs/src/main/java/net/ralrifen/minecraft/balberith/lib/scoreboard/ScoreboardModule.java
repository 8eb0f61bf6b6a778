// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: makes players' sidebars.
package net.ralrifen.minecraft.balberith.lib.scoreboard;

import net.ralrifen.minecraft.balberith.lib.scoreboard.type.Scoreboard;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ScoreboardModule {
    public Scoreboard createScoreboard(Player player, JavaPlugin plugin) {
        return new Scoreboard(player, plugin);
    }
}
