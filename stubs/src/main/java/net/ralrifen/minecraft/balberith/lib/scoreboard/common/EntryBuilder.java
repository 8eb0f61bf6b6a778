// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: sidebar lines, top to bottom.
package net.ralrifen.minecraft.balberith.lib.scoreboard.common;

import java.util.ArrayList;
import java.util.List;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.balberith.lib.scoreboard.type.Entry;

public final class EntryBuilder {
    private final List<String> lines = new ArrayList<>();

    // The next line down, coloured with '&' codes.
    public EntryBuilder next(String line) {
        lines.add(MessageSender.color(line));
        return this;
    }

    // The lines in top-to-bottom order, the top one with the highest position.
    public List<Entry> build() {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            entries.add(new Entry(lines.get(i), lines.size() - i));
        }
        return entries;
    }
}
