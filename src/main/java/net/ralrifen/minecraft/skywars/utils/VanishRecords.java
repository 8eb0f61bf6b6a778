/*
 * Holds vanished players in a static list. add always appends and returns true, so adding a player
 * twice stores two entries, and remove then takes out only one of them.
 */
package net.ralrifen.minecraft.skywars.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Utility class for storing the players which are vanished.
 */
public final class VanishRecords {
    private static final List<Player> vanishedPlayers = new ArrayList<>();

    public static boolean isVanished(Player p){
        return vanishedPlayers.contains(p);
    }

    public static boolean add(Player p){
        return vanishedPlayers.add(p);
    }

    public static boolean remove(Player p){
        return vanishedPlayers.remove(p);
    }

    public static List<Player> getList(){
        // Returns a copy, so callers can iterate or change it without affecting the stored list.
        return new ArrayList<>(vanishedPlayers);
    }

    private VanishRecords(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
