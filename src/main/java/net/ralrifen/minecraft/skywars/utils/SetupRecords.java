/*
 * Tracks which players are setting up an arena by mapping each player's name to their setup
 * container. add, remove and the lookups all key on the name, so a player has at most one
 * container, and adding again replaces the old one.
 */
package net.ralrifen.minecraft.skywars.utils;

import java.util.HashMap;
import java.util.Optional;

import net.ralrifen.minecraft.skywars.commands.setup.SkyWarsSetupContainer;

import org.bukkit.entity.Player;

/**
 * Util class to manage the players which are arena's setup
 */
public final class SetupRecords {
    /**
     * Keyed by name rather than by Player object, so an entry still matches a later Player
     * instance with the same name.
     */
    private static final HashMap<String, SkyWarsSetupContainer> playersSettingUp = new HashMap<>();

    public static void add(Player p, SkyWarsSetupContainer container){
        playersSettingUp.put(p.getName(), container);
    }

    public static void remove(Player p){
        playersSettingUp.remove(p.getName());
    }

    public static boolean isSettingUp(Player p){
        // True exactly when a container is stored under the player's name.
        return getContainer(p).isPresent();
    }

    public static Optional<SkyWarsSetupContainer> getContainer(Player p){
        return Optional.ofNullable(playersSettingUp.get(p.getName()));
    }

    private SetupRecords(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
