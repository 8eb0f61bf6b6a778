/*
 * Reads each chest type's loot from a configuration into a map of ChestItem lists and writes loot
 * changes back to that configuration. Each ChestType has a section whose child keys hold an item
 * and a probability. Every setter except setSourceFile rewrites the configuration and then calls
 * loadLoots to rebuild the map.
 */
package net.ralrifen.minecraft.skywars.loaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ralrifen.minecraft.balberith.lib.config.Configuration;
import net.ralrifen.minecraft.skywars.commands.setup.ChestItem;
import net.ralrifen.minecraft.skywars.game.vote.types.ChestType;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class ChestFileLoader {

    /**
     * Holds one list per ChestType after loadLoots; the list for each type is replaced on every
     * load and never removed.
     */
    private final HashMap<ChestType, List<ChestItem>> chestTypeListHashMap = new HashMap<>();
    private Configuration sourceFile;
    final String ITEMSTACK_PATH = ".item";
    final String PROBABILITY_PATH = ".probability";

    public ChestFileLoader(Configuration sourceFile) {
        this.sourceFile = sourceFile;
        loadLoots();
    }

    public void loadLoots() {
        FileConfiguration config = sourceFile.getConfig();
        for (ChestType type : ChestType.values()) {
            ConfigurationSection section = config.getConfigurationSection(type.toString());
            // A missing section gets an empty list and a 0 written at the type's key, so
            // getChestItemList still returns a list for that type.
            if (section == null) {
                LoggerUtils.warning("no loot set for chest type " + type.toString());
                chestTypeListHashMap.put(type, new ArrayList<>());
                sourceFile.set(type.toString(), 0);
            } else {
                List<ChestItem> itemsList = new ArrayList<>();
                for (String key : section.getKeys(false)) {
                    itemsList.add(new ChestItem(
                            section.getInt(key + PROBABILITY_PATH),
                            section.getItemStack(key + ITEMSTACK_PATH).clone()
                    ));
                }
                chestTypeListHashMap.put(type, itemsList);
            }
        }

        LoggerUtils.info(this.getClass().getSimpleName() + " loaded successfully");
    }

    public void reload(Configuration configuration) {
        this.sourceFile = configuration;
        loadLoots();
    }

    public void setChestLoot(List<ItemStack> itemsToSet, ChestType type) {
        // Clearing the section first drops items beyond the new count; for example, two items are
        // written under keys 0 and 1, each with probability 100.
        sourceFile.set(type.toString(), null);
        int index = 0;
        for (ItemStack item : itemsToSet) {
            sourceFile.set(type.toString() + "." + index + ITEMSTACK_PATH, item);
            sourceFile.set(type.toString() + "." + index + PROBABILITY_PATH, 100);
            index++;
        }
        loadLoots();
    }

    public void setItemProbability(ChestType type,String id, int probability) {
        final String path = type.toString() + "." + id + PROBABILITY_PATH;
        // Only an existing probability is changed, so an unknown id writes nothing, though the map
        // is still rebuilt.
        if (sourceFile.get(path) != null)
            sourceFile.set(path, probability);
        loadLoots();
    }

    /**
     *
     * @param type this is the type of chest
     * @return this will return the list of chests items
     */
    public List<ChestItem> getChestItemList(ChestType type) {
        return chestTypeListHashMap.get(type);
    }

    public void setSourceFile(Configuration sourceFile) {
        // Unlike reload, this swaps the configuration without rebuilding the map.
        this.sourceFile = sourceFile;
    }
}
