// Stand-in of NPC-Lib 2.x (stubs/): not served; the pool shows its NPCs to the stand-in server instead of sending packets to clients.
package com.github.juliarn.npc;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;

import com.github.juliarn.npc.profile.Profile;

public class NPC {
    // Players take entity ids from 1 (host.HostPlayer); NPCs from 1000.
    private static final AtomicInteger ENTITY_IDS = new AtomicInteger(1000);

    private final int entityId = ENTITY_IDS.getAndIncrement();
    final Profile profile;
    final Location location;

    private NPC(Profile profile, Location location) {
        this.profile = profile;
        this.location = location;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getEntityId() {
        return entityId;
    }

    public static class Builder {
        private Profile profile;
        private Location location;

        private Builder() {
        }

        public Builder profile(Profile profile) {
            this.profile = profile;
            return this;
        }

        public Builder location(Location location) {
            this.location = location;
            return this;
        }

        // Imitating and looking at players are client matters: nothing to do here.
        public Builder imitatePlayer(boolean imitatePlayer) {
            return this;
        }

        public Builder lookAtPlayer(boolean lookAtPlayer) {
            return this;
        }

        public NPC build(NPCPool pool) {
            if (!profile.isComplete()) {
                throw new IllegalStateException("The provided profile has to be complete!");
            }
            NPC npc = new NPC(profile, location.clone());
            pool.add(npc);
            return npc;
        }
    }
}
