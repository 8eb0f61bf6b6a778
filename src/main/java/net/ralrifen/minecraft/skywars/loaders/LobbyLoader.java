/*
 * Holds the lobby settings read from a Configuration: where the lobby is, whether players take
 * damage there and which game mode applies. The constructor and reload store the configuration and
 * then run loadLobbyInfo, which reads the three keys, checks their types and caches the values,
 * writing defaults back for missing keys. Each setter writes the configuration key first and then
 * the cached field, so the two stay in step.
 */
package net.ralrifen.minecraft.skywars.loaders;

import java.util.Arrays;
import java.util.Optional;

import net.ralrifen.minecraft.balberith.lib.config.Configuration;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class LobbyLoader {

    /**
     * Backing store for the keys lobbyLocation, lobbyDamage and lobbyGamemode; it must be set
     * before any setter or loadLobbyInfo runs.
     */
    private Configuration lobbyConfiguration;
    private Location lobbyLocation;
    private boolean lobbyDamage;
    private GameMode lobbyGameMode;

    /**
     * Stays empty until a valid lobby location has been loaded or set.
     */
    public Optional<Location> getLobbyLocation() {
        return Optional.ofNullable(lobbyLocation);
    }

    public LobbyLoader(Configuration lobbyConfiguration) {
        this.reload(lobbyConfiguration);
    }

    public void setLobbyLocation(Location location) {
        this.lobbyConfiguration.set("lobbyLocation", location);
        this.lobbyLocation = location;
    }

    public void setLobbyDamage(boolean value) {
        this.lobbyConfiguration.set("lobbyDamage", value);
        this.lobbyDamage = value;
    }

    public void setLobbyGameMode(GameMode gameMode) {
        // Stored as the enum's text so that loadLobbyInfo can parse it back with GameMode.valueOf.
        this.lobbyConfiguration.set("lobbyGamemode", gameMode.toString());
        this.lobbyGameMode = gameMode;
    }

    /**
     * Compares only world names, ignoring case, so a player anywhere in the lobby world counts;
     * with no lobby set the result is false.
     */
    public boolean isPlayerOnLobby(Player player) {
        if (getLobbyLocation().isPresent()) {
            return player.getLocation()
                    .getWorld()
                    .getName()
                    .equalsIgnoreCase(
                            this.getLobbyLocation().get()
                                    .getWorld()
                                    .getName()
                    );
        }

        return false;
    }

    public void loadLobbyInfo() {

        // Obtener ubicación del lobby

        Object location = this.lobbyConfiguration.get("lobbyLocation");

        if (location != null) {
            if (location instanceof Location) {
                Location loc = (Location) location;

                // The stored Location is used only if a world with that name is still loaded; if
                // so, that world's spawn is moved to the lobby's block coordinates.
                if (Bukkit.getWorld(loc.getWorld().getName()) != null) {
                    setLobbyLocation(loc);
                    loc.getWorld().setSpawnLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
                } else {
                    LoggerUtils.error("El mundo  " + loc.getWorld().getName() + " ya no existe. Por favor configura nuevamente la ubicación del lobby!");
                }

            } else {
                LoggerUtils.error("Campo 'lobbyLocation' debe ser un Bukkit Location!");
            }

        }

        // Obtener si el jugador recibe daño en lobby

        Object lobbyDamage = this.lobbyConfiguration.get("lobbyDamage");

        if (lobbyDamage != null) {

            // A value that is not a Boolean leaves the cached flag unchanged, while a missing key
            // is written back as false.
            if (lobbyDamage instanceof Boolean) {
                this.lobbyDamage = (boolean) lobbyDamage;
            }

        } else {
            setLobbyDamage(false);
        }

        // Obtener Game mode del lobby
        Object lobbyGameMode = this.lobbyConfiguration.get("lobbyGamemode");

        if (lobbyGameMode != null) {

            if (lobbyGameMode instanceof String) {

                try {
                    // valueOf needs the exact constant name, so "SURVIVAL" works, but "survival"
                    // throws and falls back to ADVENTURE, which is also written back.
                    this.lobbyGameMode = GameMode.valueOf((String) lobbyGameMode);
                } catch (IllegalArgumentException e) {
                    LoggerUtils.error("Error al cargar el modo de juego del Lobby, intenta con: " +
                            Arrays.stream(GameMode.values()).map(Enum::toString).reduce("",
                                    (acum, current) -> acum += current) + "Se usó modo de juego aventura por defecto");
                    setLobbyGameMode(GameMode.ADVENTURE);
                }

            } else {
                setLobbyGameMode(GameMode.ADVENTURE);
            }
        } else {
            setLobbyGameMode(GameMode.ADVENTURE);
        }

        LoggerUtils.info(this.getClass().getSimpleName() + "loaded successfully");
    }

    public void reload(Configuration configuration) {
        this.lobbyConfiguration = configuration;

        loadLobbyInfo();

    }

    /**
     * Swaps the configuration without reloading, so the cached values stay as they are until
     * loadLobbyInfo or reload runs.
     */
    public void setLobbyConfiguration(Configuration lobbyConfiguration) {
        this.lobbyConfiguration = lobbyConfiguration;
    }

    public boolean isLobbyDamage() {
        return lobbyDamage;
    }

    public GameMode getLobbyGameMode() {
        return lobbyGameMode;
    }
}
