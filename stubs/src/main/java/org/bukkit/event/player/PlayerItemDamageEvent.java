// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.event.player;

import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;

public class PlayerItemDamageEvent extends CancellableEvent {
    private final Player player;
    private final ItemStack item;

    public PlayerItemDamageEvent(Player player, ItemStack item) {
        this.player = player;
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }


    public Player getPlayer() {
        return player;
    }
}
