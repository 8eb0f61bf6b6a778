// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a sidebar line and its position (highest on top).
package net.ralrifen.minecraft.balberith.lib.scoreboard.type;

public class Entry {
    private final String name;
    private final int position;

    public Entry(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
