// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: '&' colour codes and sending.
package net.ralrifen.minecraft.balberith.lib.messages;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public final class MessageSender {
    private MessageSender() {
    }

    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static List<String> color(String[] lines) {
        List<String> colored = new ArrayList<>();
        for (String line : lines) {
            colored.add(color(line));
        }
        return colored;
    }

    public static void send(Player player, String message) {
        player.sendMessage(color(message));
    }

    public static void send(List<Player> players, String message) {
        players.forEach(player -> send(player, message));
    }

    public static void sendToConsole(String message) {
        Bukkit.getConsoleSender().sendMessage(color(message));
    }
}
