// Stand-in of ProtocolLib (stubs/): served, but it works only inside a real CraftBukkit server; this one hands the tab list header and footer to the stand-in player.
package com.comphenix.protocol.wrappers;

public class WrappedChatComponent {
    private final String text;

    private WrappedChatComponent(String text) {
        this.text = text;
    }

    public static WrappedChatComponent fromText(String text) {
        return new WrappedChatComponent(text);
    }

    // Not in ProtocolLib (which keeps the component as JSON): the text as given, colour codes included.
    public String getText() {
        return text;
    }
}
