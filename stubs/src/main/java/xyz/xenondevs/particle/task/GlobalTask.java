// Stand-in of ParticleLib (stubs/): served, but it reflects on CraftBukkit internals; this one sends the stand-in players a description of each particle packet.
package xyz.xenondevs.particle.task;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

import host.HostPlayer;

// Every tickDelay ticks sends the packets the list holds at that time to every online player.
public class GlobalTask implements Runnable {
    private final List<Object> packets;
    final int tickDelay;

    public GlobalTask(List<Object> packets, int tickDelay) {
        this.packets = packets;
        this.tickDelay = tickDelay;
    }

    @Override
    public void run() {
        List<String> sent = new ArrayList<>();
        packets.forEach(packet -> sent.add(String.valueOf(packet)));
        for (HostPlayer player : Bukkit.getServer().getOnlinePlayers()) {
            // Each run replaces the list, so a player holds only the latest run's descriptions.
            player.particles = new ArrayList<>(sent);
        }
    }
}
