/*
 * Static helpers that reset a player to a fresh state or give a short, strong resistance effect.
 * The reset empties the inventory and armour, removes every potion effect, fills health and food,
 * and puts out fire.
 */
package net.ralrifen.minecraft.skywars.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Utility class for resetting players
 */
public final class PlayerUtils {

    // Resistencia V durante 5 segundos: la caída al abrirse las cajas no hace daño
    private static final int ANTI_FALL_TICKS = 5 * 20;
    /**
     * Amplifiers count from zero, so 4 gives level V.
     */
    private static final int ANTI_FALL_AMPLIFIER = 4;

    public static void clearAll(Player player) {
        player.getInventory().clear();
        // An array of four nulls empties the four armour slots.
        player.getInventory().setArmorContents(new ItemStack[4]);
        clearEffects(player);
        // Health is set to the player's own maximum rather than a fixed 20, so a raised maximum is
        // filled too.
        player.setHealth(player.getMaxHealth());
        player.setFoodLevel(20);
        player.setFireTicks(0);
    }

    public static void clearEffects(Player player) {
        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }
    }

    public static void giveAntiFallPotionEffect(Player player) {
        player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, ANTI_FALL_TICKS, ANTI_FALL_AMPLIFIER));
    }

    private PlayerUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
