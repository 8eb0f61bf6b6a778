/*
 * Holds the setup state for one arena: the arena itself, a list of chests collected during setup,
 * and two flags. The arena and the list reference never change, while the flags have Lombok
 * setters.
 */
package net.ralrifen.minecraft.skywars.commands.setup;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;

import org.bukkit.block.Chest;

public class SkyWarsSetupContainer {
    @Getter
    private final BaseSkywarsArena arena;
    /**
     * The getter returns the list itself, so callers add or remove chests in place.
     */
    @Getter
    private final List<Chest> tempChestList = new ArrayList<>();
    @Getter
    @Setter
    private boolean loadedFromDB;
    @Getter
    @Setter
    private boolean settingUpChests;

    public SkyWarsSetupContainer(BaseSkywarsArena arena, boolean loadedFromDB) {
        this.arena = arena;
        this.settingUpChests = false;
        this.loadedFromDB = loadedFromDB;
    }
}
