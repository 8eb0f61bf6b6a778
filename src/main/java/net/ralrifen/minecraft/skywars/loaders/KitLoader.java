/*
 * Keeps an in-memory list of kits read from a configuration, one kit per top-level key, each with
 * a display material, a permission and a list of items. The constructor, reload and saveKit all
 * end in loadKits, which clears the list and rebuilds it from the current configuration, so after
 * any of them the list matches the file. getKit searches that list by name, ignoring case.
 */
package net.ralrifen.minecraft.skywars.loaders;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Getter;

import net.ralrifen.minecraft.balberith.lib.config.Configuration;
import net.ralrifen.minecraft.skywars.kits.Kit;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class KitLoader {

    private static final String MATERIAL_PATH = ".material";
    private static final String PERMISSION_PATH = ".permission";
    private static final String ITEMS_PATH = ".items";

    private Configuration kitsFile;
    @Getter
    private final List<Kit> kits = new ArrayList<>();

    public KitLoader(Configuration kitsFile) {
        this.kitsFile = kitsFile;
        loadKits();
    }

    public void loadKits() {
        kits.clear();

        for (String name : kitsFile.getConfig().getKeys(false)) {
            Kit kit = new Kit(name);
            // Material.valueOf throws for a name it does not know, which stops the load part way
            // and keeps only the kits added before it.
            kit.setMaterialToShow(Material.valueOf((String) kitsFile.get(name + MATERIAL_PATH)));
            kit.setPermission((String) kitsFile.get(name + PERMISSION_PATH));
            for (Object item : (List<?>) kitsFile.get(name + ITEMS_PATH)) {
                kit.getItemStackList().add((ItemStack) item);
            }
            kits.add(kit);
        }

        LoggerUtils.info(this.getClass().getSimpleName() + " loaded successfully");
    }

    public void reload(Configuration kitsFile) {
        this.kitsFile = kitsFile;
        loadKits();
    }

    public Optional<Kit> getKit(String name) {
        return kits.stream()
                .filter(kit -> kit.getName().equalsIgnoreCase(name))
                .findFirst();
    }

    /**
     * Guarda el kit en el archivo (sólo sus objetos no vacíos) y vuelve a cargar los kits.
     *
     * @param kit El kit a guardar
     */
    public void saveKit(Kit kit) {
        kitsFile.set(kit.getName() + MATERIAL_PATH, kit.getMaterialToShow().name());
        kitsFile.set(kit.getName() + PERMISSION_PATH, kit.getPermission());
        // Null and air stacks are dropped before saving, so the stored list holds only real items.
        kitsFile.set(kit.getName() + ITEMS_PATH, kit.getItemStackList().stream()
                .filter(item -> item != null && item.getType() != Material.AIR)
                .collect(Collectors.toList()));
        loadKits();
    }
}
