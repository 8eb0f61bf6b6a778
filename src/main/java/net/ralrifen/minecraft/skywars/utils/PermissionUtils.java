/*
 * Checks player permissions under the ralrifen.skywars. node prefix. Operators and holders of the
 * wildcard node count as admins and pass every check.
 */
package net.ralrifen.minecraft.skywars.utils;

import org.bukkit.entity.Player;

public class PermissionUtils {
    public static final String PERM_PREFIX = "ralrifen.skywars.";

    public static boolean isAdmin(Player player){
        return player.isOp() || player.hasPermission(PERM_PREFIX + "*");
    }

    /**
     * For the command "start", the node checked is ralrifen.skywars.command.start.
     */
    public static boolean canExecute(Player player, String command){
        return isAdmin(player) || player.hasPermission(PERM_PREFIX + "command." + command);
    }

    /**
     * The permission is appended straight after the prefix, so callers pass it without the prefix.
     */
    public static boolean havePermission(Player player, String permission){
        return player.hasPermission(PERM_PREFIX + permission) || isAdmin(player);
    }
}
