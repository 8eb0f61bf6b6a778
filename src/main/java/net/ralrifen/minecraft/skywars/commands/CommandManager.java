/*
 * Binds each plugin command name to the executor that handles it. Every name needs an entry in the
 * plugin's command descriptor, because getCommand returns null for a name that is not declared.
 */
package net.ralrifen.minecraft.skywars.commands;

import net.ralrifen.minecraft.skywars.Skywars;

public class CommandManager {

    private final Skywars plugin;



    public void setExecutors() {
        plugin.getCommand("join").setExecutor(new JoinCommand(plugin));
        plugin.getCommand("skywars").setExecutor(new SkywarsCommand(plugin));
        plugin.getCommand("chests").setExecutor(new ChestsCommand(plugin));
        plugin.getCommand("leave").setExecutor(new LeaveCommand(plugin));
        plugin.getCommand("kit").setExecutor(new KitCommand(plugin));
        // The game manager itself is the executor for unqueue, so it has to implement
        // CommandExecutor.
        plugin.getCommand("unqueue").setExecutor(plugin.getGameManager());
        plugin.getCommand("team").setExecutor(new TeamCommand(plugin));
        plugin.getCommand("start").setExecutor(new StartCommand(plugin));
        plugin.getCommand("end").setExecutor(new EndCommand(plugin));
    }

    public CommandManager(final Skywars plugin) {
        this.plugin = plugin;
    }
}
