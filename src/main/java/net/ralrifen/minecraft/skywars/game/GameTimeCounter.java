/*
 * A once-per-run game clock. Each run stops if the game is no longer PLAYING, otherwise adds one
 * second and fires either a count-over event, ending the task, or a tick event.
 */
package net.ralrifen.minecraft.skywars.game;

import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.skywars.events.SkywarsGameCountOverEvent;
import net.ralrifen.minecraft.skywars.events.SkywarsGameCounterTickEvent;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class GameTimeCounter extends BukkitRunnable {

    private final AbstractSkywarsGame game;
    private final int maxDurationTime;

    @Override
    public void run() {
        if(game.getStatus()!= GameStatus.PLAYING) {
            cancel();
            return;
        }
        game.addOneSecond();
        // With a maximum of 600, the run that brings the elapsed time to 600 fires the over event
        // instead of a tick event.
        if(game.getTimeElapsed()==maxDurationTime) {
            SkywarsGameCountOverEvent event = new SkywarsGameCountOverEvent(game);
            Bukkit.getPluginManager().callEvent(event);
            cancel();
            return;
        }
        Bukkit.getPluginManager().callEvent(new SkywarsGameCounterTickEvent(game,maxDurationTime));
    }

    public GameTimeCounter(AbstractSkywarsGame game, int maxDurationTime) {
        this.game = game;
        this.maxDurationTime = maxDurationTime;
    }
}
