package net.ralrifen.minecraft.skywars.game;

import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.skywars.events.SkywarsGameCountOverEvent;
import net.ralrifen.minecraft.skywars.events.SkywarsGameCounterTickEvent;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class GameTimeCounter extends BukkitRunnable {

    private final AbstractSkywarsGame game;
    private final int MAX_DURATION_TIME;

    @Override
    public void run() {
        if(game.getStatus()!= GameStatus.PLAYING) {
            cancel();
            return;
        }
        game.addOneSecond();
        if(game.getTimeElapsed()==MAX_DURATION_TIME) {
            SkywarsGameCountOverEvent event = new SkywarsGameCountOverEvent(game);
            Bukkit.getPluginManager().callEvent(event);
            cancel();
            return;
        }
        Bukkit.getPluginManager().callEvent(new SkywarsGameCounterTickEvent(game,MAX_DURATION_TIME));
    }

    public GameTimeCounter(AbstractSkywarsGame game, int MAX_DURATION_TIME) {
        this.game = game;
        this.MAX_DURATION_TIME = MAX_DURATION_TIME;
    }
}
