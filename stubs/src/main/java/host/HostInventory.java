// Stand-in server (stubs/): the slots of a chest, a menu or a player's inventory.
package host;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class HostInventory implements PlayerInventory {
    private final String title;
    private final ItemStack[] slots;
    private int heldSlot;

    public HostInventory(int size, String title) {
        this.title = title;
        this.slots = new ItemStack[size];
    }

    @Override
    public int getSize() { return slots.length; }
    @Override
    public String getTitle() { return title; }

    @Override
    public ItemStack getItem(int index) {
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /**
     * Fills slots in index order, so an empty slot ahead of a matching partial stack is filled
     * first; CraftBukkit tops up partial stacks before it uses empty slots.
     */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int slot = 0; slot < slots.length && amount > 0; slot++) {
                ItemStack here = slots[slot];
                if (here == null) {
                    slots[slot] = items[i].clone();
                    slots[slot].setAmount(Math.min(amount, items[i].getMaxStackSize()));
                    amount -= slots[slot].getAmount();
                } else if (here.isSimilar(items[i]) && here.getAmount() < here.getMaxStackSize()) {
                    int moved = Math.min(amount, here.getMaxStackSize() - here.getAmount());
                    here.setAmount(here.getAmount() + moved);
                    amount -= moved;
                }
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    @Override
    public ItemStack[] getContents() {
        ItemStack[] copy = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) copy[i] = slots[i] == null ? null : slots[i].clone();
        return copy;
    }

    @Override
    public void setContents(ItemStack[] items) {
        for (int i = 0; i < slots.length; i++) setItem(i, i < items.length ? items[i] : null);
    }

    @Override
    public void clear() {
        setContents(new ItemStack[0]);
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        // No armour can be put on in the stand-in: nothing to clear.
    }

    @Override
    public ItemStack getItemInHand() {
        return slots[heldSlot] == null ? new ItemStack(Material.AIR, 0) : slots[heldSlot];
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    /**
     * Any index is kept here, whereas Bukkit throws IllegalArgumentException unless the slot is 0
     * to 8.
     */
    @Override
    public void setHeldItemSlot(int slot) {
        this.heldSlot = slot;
    }
}
