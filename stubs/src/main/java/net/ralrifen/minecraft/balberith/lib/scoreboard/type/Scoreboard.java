// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a player's sidebar, redrawn from its handler.
package net.ralrifen.minecraft.balberith.lib.scoreboard.type;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Scoreboard {
    private final Player holder;
    private final JavaPlugin plugin;
    private final org.bukkit.scoreboard.Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
    private ScoreboardHandler handler;
    private long updateInterval = 10L;
    private Objective objective;
    private Set<String> shown = new HashSet<>();
    private BukkitTask task;

    public Scoreboard(Player holder, JavaPlugin plugin) {
        this.holder = holder;
        this.plugin = plugin;
    }

    public Scoreboard setHandler(ScoreboardHandler handler) {
        this.handler = handler;
        return this;
    }

    // In ticks; taken at activate().
    public Scoreboard setUpdateInterval(long updateInterval) {
        this.updateInterval = updateInterval;
        return this;
    }

    public boolean isActivated() {
        return task != null;
    }

    public void activate() {
        if (isActivated()) return;
        objective = board.registerNewObjective("sidebar", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        holder.setScoreboard(board);
        task = new BukkitRunnable() {
            @Override
            public void run() {
                update();
            }
        }.runTaskTimer(plugin, 0L, updateInterval);
    }

    public void deactivate() {
        if (!isActivated()) return;
        task.cancel();
        task = null;
        objective.unregister();
        objective = null;
        shown = new HashSet<>();
    }

    // Draws the handler's title and lines; equal lines are told apart by trailing reset codes.
    private void update() {
        if (!holder.isOnline()) {
            deactivate();
            return;
        }
        if (handler == null) return;
        String title = handler.getTitle(holder);
        objective.setDisplayName(MessageSender.color(title == null ? "" : title));
        Set<String> lines = new HashSet<>();
        List<Entry> entries = handler.getEntries(holder);
        if (entries != null) {
            for (Entry entry : entries) {
                String line = entry.getName();
                while (!lines.add(line)) {
                    line += ChatColor.RESET;
                }
                objective.getScore(line).setScore(entry.getPosition());
            }
        }
        for (String old : shown) {
            if (!lines.contains(old)) board.resetScores(old);
        }
        shown = lines;
    }
}
