// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: loads arena worlds for games, keeps games.
package net.ralrifen.minecraft.balberith.lib.controllers;

import java.io.IOException;

import com.grinderwolf.swm.api.SlimePlugin;
import com.grinderwolf.swm.api.exceptions.UnknownWorldException;
import com.grinderwolf.swm.api.world.SlimeWorld;
import com.grinderwolf.swm.api.world.properties.SlimeProperties;
import com.grinderwolf.swm.api.world.properties.SlimePropertyMap;

import net.ralrifen.minecraft.balberith.Balberith;
import net.ralrifen.minecraft.balberith.games.Arena;
import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.lib.handlers.GameCreatedEvent;
import net.ralrifen.minecraft.balberith.lib.handlers.LoadArenaEvent;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class ArenaController {
    private final Balberith balberith;
    private int worldCount;

    public ArenaController(Balberith balberith) {
        this.balberith = balberith;
    }

    // Loads the arena's slime world (read-only, no mobs), makes a Bukkit world of a copy named
    // "<arena name>-<n>" and fires LoadArenaEvent with that copy.
    public void loadWorldFromFS(Arena arena) throws UnknownWorldException, IOException {
        SlimePlugin slimePlugin = balberith.getSlimePlugin();
        SlimePropertyMap properties = new SlimePropertyMap();
        properties.setBoolean(SlimeProperties.ALLOW_ANIMALS, false);
        properties.setBoolean(SlimeProperties.ALLOW_MONSTERS, false);
        SlimeWorld template = slimePlugin.loadWorld(slimePlugin.getLoader("file"), arena.getWorld(), true, properties);
        String name;
        do {
            name = arena.getName() + "-" + (++worldCount);
        } while (Bukkit.getWorld(name) != null || balberith.getCacheManager().getGamesCache().contains(name));
        SlimeWorld copy = template.clone(name);
        slimePlugin.generateWorld(copy);
        Bukkit.getPluginManager().callEvent(new LoadArenaEvent(copy, arena));
    }

    public void registerGame(Game game) {
        balberith.getCacheManager().getGamesCache().set(game.getGameId(), game);
        Bukkit.getPluginManager().callEvent(new GameCreatedEvent(game));
    }

    // Forgets the game and unloads its world (Bukkit keeps a world that still has players).
    public void unloadGame(Game game) {
        balberith.getCacheManager().getGamesCache().delete(game.getGameId());
        World world = Bukkit.getWorld(game.getSlimeWorld().getName());
        if (world != null) {
            Bukkit.unloadWorld(world, false);
        }
    }
}
