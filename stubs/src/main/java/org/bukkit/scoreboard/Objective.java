// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard scoreboard;
    private final String name;
    private final Map<String, Integer> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot displaySlot;

    Objective(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = name;
    }

    public String getName() { return name; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public DisplaySlot getDisplaySlot() { return displaySlot; }
    public void setDisplaySlot(DisplaySlot slot) { this.displaySlot = slot; }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }

    // Not in Bukkit: the entries and their scores, for the stand-in server's look.
    public Map<String, Integer> getScores() {
        return scores;
    }

    public void unregister() {
        scoreboard.unregister(this);
    }
}
