// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a text with a moving highlighted letter.
package net.ralrifen.minecraft.balberith.lib.scoreboard.common.animate;

import java.util.ArrayList;
import java.util.List;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;

public class HighlightedString {
    private final List<String> frames = new ArrayList<>();
    private int current = -1;

    public HighlightedString(String context, String normalFormat, String highlightFormat) {
        for (int i = 0; i < context.length(); i++) {
            frames.add(MessageSender.color(normalFormat + context.substring(0, i) + highlightFormat + context.charAt(i)
                    + normalFormat + context.substring(i + 1)));
        }
        if (frames.isEmpty()) {
            frames.add(MessageSender.color(normalFormat));
        }
    }

    public String next() {
        current = (current + 1) % frames.size();
        return frames.get(current);
    }
}
