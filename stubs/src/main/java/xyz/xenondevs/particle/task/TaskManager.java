// Stand-in of ParticleLib (stubs/): served, but it reflects on CraftBukkit internals; this one sends the stand-in players a description of each particle packet.
package xyz.xenondevs.particle.task;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public final class TaskManager {
    private static final TaskManager TASK_MANAGER = new TaskManager();

    private TaskManager() {
    }

    public static TaskManager getTaskManager() {
        return TASK_MANAGER;
    }

    // The stand-in has no plugin of its own: its tasks belong to the ProtocolLib stand-in.
    public int startTask(GlobalTask task) {
        Plugin owner = Bukkit.getPluginManager().getPlugin("ProtocolLib");
        return Bukkit.getScheduler().runTaskTimer(owner, task, 0, task.tickDelay).getTaskId();
    }
}
