/*
 * Extends the shared Game with Skywars state: vote tallies for chest, jump, weather and time
 * options, the option currently applied for each, each player's kit, the cages, and a counter of
 * elapsed seconds. Subclasses supply the player counts, and isFull is derived from them. A game
 * counts as starting whenever a start logic object is set, so setting it back to null ends that
 * state. The counter only grows, by one per addOneSecond call.
 */
package net.ralrifen.minecraft.skywars.game;

import com.grinderwolf.swm.api.world.SlimeWorld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;
import net.ralrifen.minecraft.skywars.game.cages.Cage;
import net.ralrifen.minecraft.skywars.game.vote.VoteMap;
import net.ralrifen.minecraft.skywars.game.vote.types.ChestType;
import net.ralrifen.minecraft.skywars.game.vote.types.JumpType;
import net.ralrifen.minecraft.skywars.game.vote.types.TimeType;
import net.ralrifen.minecraft.skywars.kits.Kit;

import org.bukkit.WeatherType;
import org.bukkit.entity.Player;

/**
 * This class represents a Skywars Game.
 * It extends from Balberith's Game class
 */
public abstract class AbstractSkywarsGame extends Game {

    /**
     * Each vote map receives all constants of its enum type.
     */
    @Getter private final VoteMap<ChestType> chestVotes = new VoteMap<>(ChestType.values());
    @Getter private final VoteMap<JumpType> jumpVotes = new VoteMap<>(JumpType.values());
    @Getter private final VoteMap<WeatherType> weatherVotes = new VoteMap<>(WeatherType.values());
    @Getter private final VoteMap<TimeType> timeVotes = new VoteMap<>(TimeType.values());

    @Getter private final HashMap<Player, Kit> kitMap = new HashMap<>();

    /**
     * The applied options start at these defaults and change only through the setters.
     */
    @Getter @Setter private ChestType chestType = ChestType.NORMAL;
    @Getter @Setter private JumpType jumpType = JumpType.NORMAL;
    @Getter @Setter private WeatherType weatherType = WeatherType.CLEAR;
    @Getter @Setter private TimeType timeType = TimeType.NOON;

    @Getter private final List<Cage> cages = new ArrayList<>();

    /**
     * Nothing here resets this counter; only addOneSecond raises it, by one per call.
     */
    @Getter private int timeElapsed = 0;
    @Getter private final int cageSize;

    @Getter @Setter private GameStartLogic startLogic;

    public boolean isStarting() {
        return startLogic != null;
    }

    public void addOneSecond() {
        ++timeElapsed;
    }


    public abstract short getPlayersCount();
    public abstract short getMaxPlayers();

    /**
     * Uses equality, so a player count above the maximum reports not full.
     */
    public boolean isFull() {
        return getPlayersCount() == getMaxPlayers();
    }

    /**
     * Creates a new game
     *  @param gameId  The gameid this game should have
     * @param world The slime world this game is in
     * @param arena            The arena for this game
     */
    public AbstractSkywarsGame(String gameId, SlimeWorld world, BaseSkywarsArena arena, int cageSize) {
        super(gameId, world, arena);

        this.cageSize = cageSize;
    }
}
