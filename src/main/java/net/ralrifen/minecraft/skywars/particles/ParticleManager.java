/*
 * Draws a particle effect above each player who has one assigned. Assignments live in a static
 * player-to-effect map. Whenever the map changes, or a player in it moves, updatePackets rebuilds
 * the static packet list from scratch. The library task started in the constructor holds that same
 * list object, so it sends the new packets without being restarted. Every entry point returns
 * early when the config disables particles, and the map is then left unchanged.
 */
package net.ralrifen.minecraft.skywars.particles;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ralrifen.minecraft.skywars.Skywars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import xyz.xenondevs.particle.ParticleBuilder;
import xyz.xenondevs.particle.ParticleEffect;
import xyz.xenondevs.particle.task.GlobalTask;
import xyz.xenondevs.particle.task.TaskManager;

public class ParticleManager implements Listener {

    /**
     * Static, so every ParticleManager instance reads and writes the same assignments; entries are
     * keyed by the Player object itself.
     */
    private static final HashMap<Player, ParticleEffect> particleMap = new HashMap<>();
    private static final List<Object> packets = new ArrayList<>();
    private static int taskId = 0;

    private final Skywars plugin;

    public ParticleManager(Skywars plugin) {
        this.plugin = plugin;
        // The task receives the packets list by reference, which is why updatePackets clears and
        // refills it instead of replacing it.
        taskId = TaskManager.getTaskManager().startTask(new GlobalTask(packets, 10));
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        if (!plugin.getConfigLoader().isParticlesEnabled()) return;
        // A packet's position is fixed when it is built, so any tracked player's move rebuilds the
        // packets of all tracked players, not just the mover's.
        if (particleMap.containsKey(event.getPlayer()))
            updatePackets();
    }

    @EventHandler
    public void onPlayerChangeWorld(PlayerChangedWorldEvent event) {
        if (!plugin.getConfigLoader().isParticlesEnabled()) return;
        // Leaving the world drops the assignment, so the effect must be set again afterwards.
        if (particleMap.containsKey(event.getPlayer())) {
            particleMap.remove(event.getPlayer());
            updatePackets();
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        if (!plugin.getConfigLoader().isParticlesEnabled()) return;
        if (particleMap.containsKey(event.getPlayer())) {
            particleMap.remove(event.getPlayer());
            updatePackets();
        }
    }

    public void setPlayerParticle(Player player, ParticleEffect effect) {
        if (!plugin.getConfigLoader().isParticlesEnabled()) return;
        particleMap.put(player, effect);
        updatePackets();
    }

    public void removePlayerParticle(Player player) {
        if (!plugin.getConfigLoader().isParticlesEnabled()) return;
        particleMap.remove(player);
        updatePackets();
    }

    private void updatePackets() {
        if (!plugin.getConfigLoader().isParticlesEnabled()) return;
        // Clearing first ensures that players removed from the map stop getting particles on the
        // next rebuild.
        packets.clear();
        // Each packet holds 4 particles at speed 1, placed 1.5 blocks above where the player
        // stands at rebuild time.
        particleMap.forEach((player, effect) ->
                packets.add(new ParticleBuilder(effect).setAmount(4).setSpeed(1).setLocation(player.getLocation().add(0, 1.5, 0)).toPacket())
        );
    }
}
