// Stand-in of NPC-Lib 2.x (stubs/): not served; the pool shows its NPCs to the stand-in server instead of sending packets to clients.
package com.github.juliarn.npc;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import com.github.juliarn.npc.event.PlayerNPCInteractEvent;

public class NPCPool {
    private final int spawnDistance;
    private final Map<Integer, NPC> npcs = new HashMap<>();

    private NPCPool(int spawnDistance) {
        this.spawnDistance = spawnDistance;
    }

    public static Builder builder(Plugin plugin) {
        return new Builder();
    }

    public void removeNPC(int entityId) {
        if (npcs.remove(entityId) != null) {
            Bukkit.getServer().hideNpc(entityId);
        }
    }

    void add(NPC npc) {
        npcs.put(npc.getEntityId(), npc);
        Bukkit.getServer().showNpc(npc.getEntityId(), npc.profile.getName(), npc.location, player -> interact(player, npc));
    }

    // As in NPC-Lib, a player only reaches an NPC shown to it: same world, within the spawn distance.
    private void interact(Player player, NPC npc) {
        Location at = player.getLocation();
        if (at.getWorld() != npc.location.getWorld()) return;
        double dx = at.getX() - npc.location.getX();
        double dy = at.getY() - npc.location.getY();
        double dz = at.getZ() - npc.location.getZ();
        if (dx * dx + dy * dy + dz * dz <= (double) spawnDistance * spawnDistance) {
            Bukkit.getPluginManager().callEvent(new PlayerNPCInteractEvent(player, npc));
        }
    }

    public static class Builder {
        private int spawnDistance = 50;

        private Builder() {
        }

        public Builder spawnDistance(int spawnDistance) {
            this.spawnDistance = spawnDistance;
            return this;
        }

        // Head turning and the tab list entry of an NPC are client matters: nothing to do here.
        public Builder actionDistance(int actionDistance) {
            return this;
        }

        public Builder tabListRemoveTicks(long tabListRemoveTicks) {
            return this;
        }

        public NPCPool build() {
            return new NPCPool(spawnDistance);
        }
    }
}
