/*
 * Pairs an item stack with an integer probability; Lombok supplies the getters and toString, and
 * there are no setters.
 */
package net.ralrifen.minecraft.skywars.commands.setup;

import lombok.Getter;
import lombok.ToString;

import org.bukkit.inventory.ItemStack;

@ToString
@Getter
public class ChestItem{

    int probability;

    ItemStack item;

    public  ChestItem(int probability, ItemStack item){
        this.probability = probability;
        this.item = item;
    }

}
