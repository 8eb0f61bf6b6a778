/*
 * Describes a kit: its name, the material shown for it in menus (coal unless changed), its item
 * list and an optional permission node. canBeUsedBy decides whether a given player may take it.
 */
package net.ralrifen.minecraft.skywars.kits;

import java.util.ArrayList;
import java.util.List;

import net.ralrifen.minecraft.skywars.utils.PermissionUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Kit {

    private Material materialToShow = Material.COAL;
    private final String name;
    /**
     * getItemStackList returns this list itself, so callers fill the kit by adding to it.
     */
    private final List<ItemStack> itemStackList = new ArrayList<>();
    private String permission;

    public Kit(String name) {
        this.name = name;
    }

    /**
     * A null or empty permission makes the kit open to everyone. Otherwise, players that
     * PermissionUtils counts as admins pass, and everyone else needs the node.
     */
    public boolean canBeUsedBy(Player player) {
        if (this.permission == null)
            return true;
        if (this.permission.equals(""))
            return true;
        if (PermissionUtils.isAdmin(player))
            return true;
        return player.hasPermission(this.permission);
    }

    public Material getMaterialToShow() {
        return materialToShow;
    }

    public void setMaterialToShow(Material materialToShow) {
        this.materialToShow = materialToShow;
    }

    public String getName() {
        return name;
    }

    public List<ItemStack> getItemStackList() {
        return itemStackList;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
