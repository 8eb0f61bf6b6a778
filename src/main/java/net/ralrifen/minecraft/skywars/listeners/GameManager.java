/*
 * Tracks games and their players, joins players to arenas, and serves the command that leaves a
 * queue. Games are read from the shared cache on every call. A join either teleports the player
 * into a waiting game for the arena, or adds them to the arena's queue and asks the arena
 * controller to load a new world. When GameCreatedEvent fires for that world, onGameCreate marks
 * the game WAITING and moves queued players in until it is full.
 */
package net.ralrifen.minecraft.skywars.listeners;

import java.util.Collection;
import java.util.Optional;
import java.util.Queue;

import net.ralrifen.minecraft.balberith.Balberith;
import net.ralrifen.minecraft.balberith.database.cache.CacheManager;
import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.balberith.lib.handlers.GameCreatedEvent;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.ArenaQueue;
import net.ralrifen.minecraft.skywars.utils.LoggerUtils;
import net.ralrifen.minecraft.skywars.utils.VanishRecords;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class GameManager implements Listener, CommandExecutor {

	private final CacheManager cache;
	private final Balberith balberith;
	private final Skywars plugin;

	public GameManager(CacheManager cache, Skywars plugin) {
		this.cache = cache;
		this.balberith = plugin.getBalberith();
		this.plugin = plugin;
	}

	/**
	 * This is a live view of the games cache and nothing is stored here, so each lookup sees games
	 * registered or removed elsewhere.
	 */
	public Collection<Game> getGames() {
		return this.cache.getGamesCache().getValues();
	}

	public boolean isOnGame(Player player) {
		for (Game g : getGames()) {
			if (g.getPlayers().contains(player))
				return true;
		}
		return false;
	}

	/**
	 * This is a linear scan; if a player appeared in two games, the first one in the cache's
	 * iteration order would be returned.
	 */
	public Optional<Game> getPlayerGame(Player player) {
		return getGames()
				.stream()
				.filter(game -> game.getPlayers().contains(player))
				.findFirst();
	}

	@EventHandler
	public void onGameCreate(GameCreatedEvent evt) {
	    // runTask defers the work to the next server tick on the main thread, so the status change
	    // and teleports happen after this handler returns.
	    new BukkitRunnable() {
	        @Override
	        public void run() {
	            evt.getGame().setStatus(GameStatus.WAITING);
	            if (evt.getGame().getArena() instanceof BaseSkywarsArena) {
                    AbstractSkywarsGame game = (AbstractSkywarsGame) evt.getGame();
                    BaseSkywarsArena arena = (BaseSkywarsArena) evt.getGame().getArena();

                    Optional<Queue<Player>> queueOptional = ArenaQueue.getArenaQueue(arena);

                    if (queueOptional.isPresent()) {
                        Queue<Player> queue = queueOptional.get();

                        for (Player p : queue) {
                            String arenaName = arena.getName();

                            if (arena.getName().equalsIgnoreCase(arenaName)) {

                                // When the game is full, return ends the whole task, and the
                                // remaining players stay queued for a later game.
                                if (game.getPlayersCount() >= game.getMaxPlayers())
                                    return;

                                // The world is found by game id, which ArenaListener sets to the
                                // world's name. Players arrive at 0, 0, 0 in that world.
                                Location loc = new Location(Bukkit.getWorld(evt.getGame().getGameId()), 0, 0, 0);
                                p.teleport(loc);
                                MessageSender.send(p, ConfigLoader.QUEUE_GAME_FOUND.getMessage());
                                // Each moved player is removed from the queue, so the next created
                                // game does not teleport them again.
                                queue.remove(p);
                            }
                        }
                    }
                }
            }
        }.runTask(plugin);

	}

	public void joinGameFromArenaName(Player player, String arenaName) {
		// The checks run in order (already queued, vanished, arena exists), and only the first one
		// that fails sends its message.
		if (ArenaQueue.isPlayerQueued(player)) {
			MessageSender.send(player, ConfigLoader.QUEUE_IN.getMessage());
		} else if (VanishRecords.isVanished(player)) {
			MessageSender.send(player, ConfigLoader.VANISHED_NOT_QUEUE.getMessage());
		} else {
			if (getPlugin().getArenaLoader().exists(arenaName)) {
				// Picks the first WAITING Skywars game whose arena name matches, ignoring case.
				Optional<AbstractSkywarsGame> gameOptional = getGames().stream()
						.filter(game -> game instanceof AbstractSkywarsGame && game.getStatus() == GameStatus.WAITING && game.getArena().getName().equalsIgnoreCase(arenaName))
						.map(game -> (AbstractSkywarsGame) game)
						.findFirst();

				if (gameOptional.isPresent()) {
					AbstractSkywarsGame game = gameOptional.get();

					MessageSender.send(player, ConfigLoader.QUEUE_GAME_FOUND.getMessage());
					Location loc = new Location(Bukkit.getWorld(game.getGameId()), 0, 0, 0);
					// The teleport is scheduled onto the main thread with runTask, while the
					// found-game message above is sent immediately.
					new BukkitRunnable() {
						@Override
						public void run() {
							player.teleport(loc);
						}
					}.runTask(plugin);
				} else {
					// With no waiting game, the player joins the arena's queue if one exists, and
					// a new world is loaded. A load failure is only logged, and a queued player
					// remains in the queue.
					getPlugin().getArenaLoader().getArena(arenaName).ifPresent(arena -> {
						ArenaQueue.getArenaQueue(arena).ifPresent(queue -> {
							queue.add(player);
							MessageSender.send(player, ConfigLoader.QUEUE_JOINED.getMessage());
						});
						try {
							balberith.getArenaController().loadWorldFromFS(arena);
						} catch (Exception e) {
							LoggerUtils.error(e.getMessage());
						}
					});
				}
			} else {
				MessageSender.send(player, ConfigLoader.ARENA_NOT_EXISTS.getMessage());
			}
		}
	}

    /**
     * Leaves the queue if the player is in one; a player who is not queued gets true and no
     * message. Non-player senders get the console-not-able message.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	    if (sender instanceof Player) {
	        Player p = (Player) sender;

	        if (ArenaQueue.isPlayerQueued(p)) {
	            ArenaQueue.removePlayerFromQueue(p);
	            MessageSender.send(p, ConfigLoader.QUEUE_LEFT.getMessage());
            }

	        return true;
        }

        sender.sendMessage(MessageSender.color(ConfigLoader.CONSOLE_NOT_ABLE.getMessage()));
	    return true;
    }

    public Skywars getPlugin() {
        return plugin;
    }
}
