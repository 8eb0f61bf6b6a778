// Stand-in of the Bukkit 1.8 API (stubs/): only what the plugin, SmartInvs and the other stand-ins call.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {
    /**
     * Declared on Player itself here; in Bukkit, getPlayer and isOnline come from OfflinePlayer,
     * which this interface does not extend.
     */
    Player getPlayer();

    boolean isOnline();

    boolean performCommand(String command);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void sendTitle(String title, String subtitle);

    String getPlayerListName();

    void setPlayerListName(String name);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean canSee(Player player);

    void kickPlayer(String message);

    void updateInventory();

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    int getFoodLevel();

    void setFoodLevel(int level);

    void setFireTicks(int ticks);

    boolean addPotionEffect(PotionEffect effect);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);
}
