// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.CancellableEvent;

// The stand-in server never drags; SmartInvs registers a handler for it.
public class InventoryDragEvent extends CancellableEvent {
    private final HumanEntity who;
    private final Set<Integer> rawSlots;

    public InventoryDragEvent(HumanEntity who, Set<Integer> rawSlots) {
        this.who = who;
        this.rawSlots = rawSlots;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Set<Integer> getRawSlots() {
        return rawSlots;
    }
}
