// Stand-in of NPC-Lib 2.x (stubs/): not served; the pool shows its NPCs to the stand-in server instead of sending packets to clients.
package com.github.juliarn.npc.profile;

import java.util.UUID;

public class Profile {
    private UUID uniqueId;
    private String name;
    private boolean complete;

    public Profile(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    // The real one fetches the name and skin of the unique id from Mojang; without a network the stand-in
    // fetches nothing and only marks the profile complete.
    public boolean complete() {
        complete = true;
        return true;
    }

    public boolean isComplete() {
        return complete;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqueId(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }
}
