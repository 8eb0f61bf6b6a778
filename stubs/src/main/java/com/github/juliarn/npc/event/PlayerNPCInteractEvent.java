// Stand-in of NPC-Lib 2.x (stubs/): not served; the pool shows its NPCs to the stand-in server instead of sending packets to clients.
package com.github.juliarn.npc.event;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

import com.github.juliarn.npc.NPC;

public class PlayerNPCInteractEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    private final NPC npc;

    public PlayerNPCInteractEvent(Player who, NPC npc) {
        super(who);
        this.npc = npc;
    }

    public NPC getNPC() {
        return npc;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
