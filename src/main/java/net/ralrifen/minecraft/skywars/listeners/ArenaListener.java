/*
 * Turns each loaded arena world into a playable game. On LoadArenaEvent it chooses a solo or team
 * Skywars game from the arena's class, and it requires the arena to be listed by the plugin's
 * arena loader. It then builds the game with the world's name as the game id and registers it with
 * the arena controller.
 */
package net.ralrifen.minecraft.skywars.listeners;

import com.grinderwolf.swm.api.world.SlimeWorld;

import net.ralrifen.minecraft.balberith.games.Arena;
import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.lib.handlers.LoadArenaEvent;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.arena.SoloSkywarsArena;
import net.ralrifen.minecraft.skywars.arena.TeamSkywarsArena;
import net.ralrifen.minecraft.skywars.game.SoloSkywarsGame;
import net.ralrifen.minecraft.skywars.game.TeamSkywarsGame;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ArenaListener implements Listener {

    private final Skywars plugin;

    public ArenaListener(Skywars plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onArenaLoad(LoadArenaEvent event) {
        SlimeWorld slimeWorld = event.getSlimeWorld();
        Arena arena = event.getArena();
        // This stays null when the arena matches neither type or is absent from the loader's
        // lists, and that value still reaches registerGame below.
        Game game = null;

        if (arena instanceof SoloSkywarsArena) {
            if (plugin.getArenaLoader().getSoloArenas().contains(arena)) {
                // The world name becomes the game id. GameManager later calls Bukkit.getWorld on
                // the game id to teleport players, so the two must match.
                game = new SoloSkywarsGame(slimeWorld.getName(), slimeWorld, (SoloSkywarsArena) arena);
                game.setArena(arena);
            }
        }

        if (arena instanceof TeamSkywarsArena) {
            if (plugin.getArenaLoader().getTeamArenas().contains(arena)) {
                game = new TeamSkywarsGame(slimeWorld.getName(), slimeWorld, (TeamSkywarsArena) arena);
                game.setArena(arena);
            }
        }

        plugin.getBalberith().getArenaController().registerGame(game);
    }

}
