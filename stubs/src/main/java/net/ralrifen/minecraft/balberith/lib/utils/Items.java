// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: an ItemStack builder.
package net.ralrifen.minecraft.balberith.lib.utils;

import java.util.List;

import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class Items {
    private Items() {
    }

    public static ItemBuilder itemBuilder() {
        return new ItemBuilder();
    }

    public static final class ItemBuilder {
        private Material material;
        private int amount = 1;
        private String name;
        private List<String> lore;

        public ItemBuilder material(Material material) {
            this.material = material;
            return this;
        }

        public ItemBuilder amount(int amount) {
            this.amount = amount;
            return this;
        }

        // Coloured with '&' codes.
        public ItemBuilder name(String name) {
            this.name = name;
            return this;
        }

        // null: no lore.
        public ItemBuilder lore(List<String> lore) {
            this.lore = lore;
            return this;
        }

        public ItemStack build() {
            if (material == null) {
                throw new IllegalStateException("No material set");
            }
            ItemStack item = new ItemStack(material, amount);
            ItemMeta meta = item.getItemMeta();
            if (name != null) {
                meta.setDisplayName(MessageSender.color(name));
            }
            meta.setLore(lore);
            item.setItemMeta(meta);
            return item;
        }
    }
}
