/*
 * Keeps one player queue per arena in a static map. getArenaQueue returns empty until createQueue
 * has run for that arena. isPlayerQueued and removePlayerFromQueue scan every arena's queue, so
 * removal takes the player out of all of them at once.
 */
package net.ralrifen.minecraft.skywars.utils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Optional;
import java.util.Queue;

import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;

import org.bukkit.entity.Player;

/**
 * Utility class for arena's queue
 */
public final class ArenaQueue {
    private static final HashMap<BaseSkywarsArena, Queue<Player>> queues = new HashMap<>();

    public static Optional<Queue<Player>> getArenaQueue(BaseSkywarsArena arena){
        return Optional.ofNullable(queues.get(arena));
    }

    public static void createQueue(BaseSkywarsArena arena){
        // put replaces any queue already stored for the arena, dropping the players who were in
        // it.
        queues.put(arena, new LinkedList<>());
    }

    public static boolean isPlayerQueued(Player p){
        return queues.values().stream().anyMatch(queue -> queue.contains(p));
    }

    public static void removePlayerFromQueue(Player p){
        queues.values().forEach(queue -> queue.remove(p));
    }

    private ArenaQueue(){
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
