/*
 * Listens for framework game events and runs the Skywars flow on top of them. Joins put players in
 * solo spawns or team slots, or make them spectators, and start a GameStartLogic countdown once
 * two players or teams are present. Deaths, leaves and the count-over event move players out of
 * the player list, and each then calls finish. Game creation builds a glass cage on every arena
 * spawn. finish acts only while the game is PLAYING: it sets ENDING, fires the win event, and
 * after about five seconds sends everyone to the lobby and unloads the game through the
 * ArenaController.
 */
package net.ralrifen.minecraft.skywars.game;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import net.ralrifen.minecraft.balberith.games.ArenaLocation;
import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.balberith.lib.controllers.ArenaController;
import net.ralrifen.minecraft.balberith.lib.handlers.GameCreatedEvent;
import net.ralrifen.minecraft.balberith.lib.handlers.PlayerDeathGameEvent;
import net.ralrifen.minecraft.balberith.lib.handlers.PlayerJoinGameEvent;
import net.ralrifen.minecraft.balberith.lib.handlers.PlayerLeaveGameEvent;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;
import net.ralrifen.minecraft.skywars.events.SkywarsGameCountOverEvent;
import net.ralrifen.minecraft.skywars.events.SkywarsGameWinEvent;
import net.ralrifen.minecraft.skywars.events.SkywarsTeamChangeEvent;
import net.ralrifen.minecraft.skywars.game.cages.Cage;
import net.ralrifen.minecraft.skywars.game.team.Team;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.scoreboard.BoardManager;
import net.ralrifen.minecraft.skywars.tablist.GameTablist;
import net.ralrifen.minecraft.skywars.utils.ItemsUtils;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;
import net.ralrifen.minecraft.skywars.utils.PlayerUtils;
import net.ralrifen.minecraft.skywars.utils.VanishRecords;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class GameHandler implements Listener {

    /**
     * Gives access to the tablist, config loader, lobby loader and the server's plugin manager,
     * which fires the Skywars events.
     */
    private final Skywars plugin;
    private final ArenaController arenaController;
    private final BoardManager boardManager;

    /**
     * Takes the arena controller from the plugin's Balberith instance and the board manager from
     * the plugin; the constructor at the end of the class accepts both directly.
     */
    public GameHandler(Skywars plugin) {
        this.plugin = plugin;
        this.arenaController = plugin.getBalberith().getArenaController();
        this.boardManager = plugin.getBoardManager();
    }

    /**
     * Shared tail of every admission: waiting scoreboard, cleared state, adventure mode and game
     * items. It does not add the player to the game's lists. Callers do that, some before this
     * call and some after.
     */
    private void joinPlayer(AbstractSkywarsGame game, Player player){
        boardManager.setWaiting(player, game);
        PlayerUtils.clearAll(player);
        player.setGameMode(GameMode.ADVENTURE);
        ItemsUtils.setGameItems(player);

        // Recipients and %count% come from game.getPlayers() and getPlayersCount() as they stand
        // when this runs, so the order of the caller's steps decides what they show.
        game.getPlayers().forEach(p -> {
            MessageSender.send(p, ConfigLoader.JOINED_GAME.getMessage().replaceAll("%player%", player.getName()).replaceAll("%count%", game.getPlayersCount() + "").replaceAll("%max%", game.getMaxPlayers() + ""));
            p.playSound(p.getLocation(), Sound.NOTE_PLING, 1, 1);
        });

    }

    /**
     * Checks run in order and each rejection returns. LOADING refuses everyone. ENDING, STOPPED
     * and TESTING refuse anyone without the "test" permission. Vanished players become observers,
     * and PLAYING or full games take spectators. Only then is a solo spawn or team chosen. For
     * example, a permitted tester joining a non-full ENDING game who is not vanished falls through
     * to slot assignment.
     */
    @EventHandler
    public void onJoin(PlayerJoinGameEvent event){
        GameStatus status = event.getGame().getStatus();
        Player player = event.getPlayer();

        if(event.getGame() instanceof AbstractSkywarsGame){
            AbstractSkywarsGame abstractSkywarsGame = (AbstractSkywarsGame) event.getGame();
            // The slime world's name is what turns the arena's ArenaLocations into real locations
            // in this game's world.
            String gameID = event.getGame().getSlimeWorld().getName();

            if(status == GameStatus.LOADING){
                MessageSender.send(player, ConfigLoader.CANT_ENTER_GAME.getMessage());
                return;
            }

            if ((status == GameStatus.ENDING || status == GameStatus.STOPPED || status == GameStatus.TESTING) && !PermissionUtils.havePermission(player, "test")){
                MessageSender.send(player, ConfigLoader.CANT_ENTER_GAME.getMessage());
                return;
            }

            // Vanished players get no list entry and no scoreboard. They sit 10 blocks above the
            // arena center in creative mode with invisibility for 12000 ticks, which is ten
            // minutes at 20 ticks per second.
            if(VanishRecords.isVanished(player)){
                PlayerUtils.clearAll(player);

                player.teleport(event.getGame().getArena().getCenter().toLocation(gameID).add(0, 10, 0));
                event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 12000, 0));
                player.setGameMode(GameMode.CREATIVE);

                return;
            }

            // Late or overflow joiners go only into the spectator list, so finish and the death
            // broadcast see them as spectators, never as players.
            if(status == GameStatus.PLAYING || abstractSkywarsGame.isFull()){
                PlayerUtils.clearAll(player);

                event.getGame().getSpectators().add(player);
                player.setGameMode(GameMode.SPECTATOR);
                player.teleport(event.getGame().getArena().getCenter().toLocation(gameID));

                return;
            }

            // The game tablist is set before a spawn or team is picked.
            plugin.getTablist().getTablistHandler().setPlayerTablist(player, new GameTablist(abstractSkywarsGame));

            if(event.getGame() instanceof SoloSkywarsGame) {
                SoloSkywarsGame game = (SoloSkywarsGame) event.getGame();

                // When no free spawn remains, the player is told the game is full.
                if (!game.areAvailableSpawns()){
                    MessageSender.send(player, ConfigLoader.GAME_FULL.getMessage());
                    return;
                }
                game.teleportToSpawn(player);
                joinPlayer(game, player);

                // Checked after each admission: the second player to reach a WAITING game starts a
                // 60-second countdown, with the configured maximum game time. It runs every 20
                // ticks, once a second, from the current tick.
                if(game.getStatus() == GameStatus.WAITING && game.getPlayers().size() >= 2)
                    new GameStartLogic(plugin, game, boardManager, 60, plugin.getConfigLoader().getMaxGameTime())
                            .runTaskTimer(plugin, 0L, 20L);
                else if (game.getStatus() == GameStatus.WAITING)
                    game.getPlayers().forEach(p -> MessageSender.send(p, ConfigLoader.WAITING_PLAYERS.getMessage()));
            }
            else if (event.getGame() instanceof TeamSkywarsGame){
                TeamSkywarsGame game = (TeamSkywarsGame) event.getGame();

                // Empty teams are filled first, so players spread one per team before any team
                // gets a second member.
                Optional<Team> emptyTeamOptional = game.getTeamList().stream().filter(team -> team.getPlayerList().size() == 0).findAny();

                if(emptyTeamOptional.isPresent()){
                    Team team = emptyTeamOptional.get();

                    team.addPlayer(player);
                    game.getPlayers().add(player);

                    joinPlayer(game, player);
                    player.teleport(team.getLocation().toLocation(gameID));
                    plugin.getServer().getPluginManager().callEvent(new SkywarsTeamChangeEvent(game, player, null, team));

                    // Counts teams with at least one member. Two joiners placed in two empty teams
                    // give a count of 2 and start the countdown.
                    if(game.getStatus() == GameStatus.WAITING
                            && game.getTeamList().stream().filter(teamX -> teamX.getPlayerList().size() > 0).count() >= 2)
                        new GameStartLogic(plugin, game, boardManager, 60, plugin.getConfigLoader().getMaxGameTime())
                                .runTaskTimer(plugin, 0L, 20L);
                    else if (game.getStatus() == GameStatus.WAITING)
                        game.getPlayers().forEach(p -> MessageSender.send(p, ConfigLoader.WAITING_PLAYERS.getMessage()));

                    return;
                }

                // Reached only when no team is empty: the player goes into any team that still has
                // room.
                Optional<Team> notFullTeamOptional = game.getTeamList().stream().filter(team -> !team.isFull()).findAny();

                if(notFullTeamOptional.isPresent()){
                    Team team = notFullTeamOptional.get();

                    joinPlayer(game, player);
                    team.addPlayer(player);
                    game.getPlayers().add(player);
                    player.teleport(team.getLocation().toLocation(gameID));
                    plugin.getServer().getPluginManager().callEvent(new SkywarsTeamChangeEvent(game, player, null, team));

                    if(game.getStatus() == GameStatus.WAITING
                            && game.getTeamList().stream().filter(teamX -> teamX.getPlayerList().size() > 0).count() >= 2)
                        new GameStartLogic(plugin, game, boardManager, 60, plugin.getConfigLoader().getMaxGameTime())
                                .runTaskTimer(plugin, 0L, 20L);
                    else if (game.getStatus() == GameStatus.WAITING)
                        game.getPlayers().forEach(p -> MessageSender.send(p, ConfigLoader.WAITING_PLAYERS.getMessage()));
                }
                else {
                    // Every team is full; the player is added to no list.
                    MessageSender.send(player, ConfigLoader.GAME_FULL.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathGameEvent event){
        // The server's death message is cleared here so it is not broadcast globally. The saved
        // text is resent in red only to this game's players and spectators.
        String originalDeathMessage = event.getPlayerDeathEvent().getDeathMessage();
        event.getPlayerDeathEvent().setDeathMessage(null);

        Player player = event.getPlayer();
        Game game = event.getGame();

        if(game instanceof AbstractSkywarsGame){
            if(game instanceof TeamSkywarsGame){
                TeamSkywarsGame teamSkywarsGame = (TeamSkywarsGame) game;
                // Marking the team member dead removes them from getAlivePlayerList, which the
                // team end check in finish counts.
                teamSkywarsGame.getPlayerTeam(player).ifPresent(team -> team.setAsDead(player));
            }
            // The player is moved to spectators before the broadcasts, so they receive the death
            // message once, through the spectator loop.
            game.getPlayers().remove(player);
            game.getSpectators().add(player);

            game.getPlayers().forEach(p -> {
                MessageSender.send(p, "§c" + originalDeathMessage);
            });

            game.getSpectators().forEach(p -> {
                MessageSender.send(p, "§c" + originalDeathMessage);
            });

            PlayerUtils.clearAll(player);

            player.setGameMode(GameMode.SPECTATOR);
            // finish runs at once. The teleport back to the arena center is delayed by 20 ticks.
            finish((AbstractSkywarsGame) game);

            new BukkitRunnable(){
                @Override
                public void run() {
                    player.teleport(game.getArena().getCenter().toLocation(game.getSlimeWorld().getName()));
                }
            }.runTaskLater(plugin, 20L);
        }
    }

    /**
     * Solo games free the player's spawn; team games remove the player from their team and the
     * player list and fire a team change with a null new team. Both modes then reset the player,
     * show the lobby scoreboard and run the end check.
     */
    @EventHandler
    public void onPlayerLeave(PlayerLeaveGameEvent event){
        Player player = event.getPlayer();

        if(event.getGame() instanceof AbstractSkywarsGame){
            AbstractSkywarsGame game = (AbstractSkywarsGame) event.getGame();

            if (game instanceof SoloSkywarsGame) {
                SoloSkywarsGame soloSkywarsGame = (SoloSkywarsGame) game;
                soloSkywarsGame.freeSpawn(player);
            }
            else if (game instanceof TeamSkywarsGame){
                TeamSkywarsGame teamSkywarsGame = (TeamSkywarsGame) game;
                teamSkywarsGame.getPlayerTeam(player).ifPresent(team -> {
                    team.removePlayer(player);

                    plugin.getServer().getPluginManager().callEvent(new SkywarsTeamChangeEvent(teamSkywarsGame, player, team, null));
                });

                game.getPlayers().remove(player);
            }
            PlayerUtils.clearAll(player);
            boardManager.setLobby(player);
            finish(game);

            // The status is read after finish, so a leave that ends the game (PLAYING becomes
            // ENDING) sends no leave message. Only WAITING and STARTING games announce it.
            if(game.getStatus() == GameStatus.WAITING || game.getStatus() == GameStatus.STARTING){
                game.getPlayers().forEach(p -> {
                    MessageSender.send(p, ConfigLoader.LEFT_GAME.getMessage().replaceAll("%player%", player.getName()).replaceAll("%count%", game.getPlayersCount() + "").replaceAll("%max%", game.getMaxPlayers() + ""));
                });
            }
        }
    }

    /**
     * Cage building is deferred with runTask to the next server tick. It places one glass cage of
     * the game's cage size on every arena spawn and records it in the game's cage list.
     */
    @EventHandler
    public void buildCages(GameCreatedEvent event){
        new BukkitRunnable(){
            @Override
            public void run() {
                if(event.getGame() instanceof AbstractSkywarsGame){
                    AbstractSkywarsGame game = (AbstractSkywarsGame) event.getGame();
                    BaseSkywarsArena arena = (BaseSkywarsArena) game.getArena();

                    for(ArenaLocation location : arena.getSpawns()){
                        Cage cage = new Cage(Material.GLASS, (short) game.getCageSize(), location.toLocation(event.getGame().getSlimeWorld().getName()));
                        game.getCages().add(cage);
                        cage.buildOnLocation();
                    }
                }
            }
        }.runTask(plugin);
    }

    /**
     * When the timer runs out, one player not in the spectator list survives and every other entry
     * in the player list is eliminated. With A, B and C left and A chosen, B and C become
     * spectators, the list holds only A, and finish ends the game. In team games, the survivor's
     * teammates are eliminated too. If every player is also a spectator, nothing happens.
     */
    @EventHandler
    public void onArenaCountOver(SkywarsGameCountOverEvent event){
        AbstractSkywarsGame game = event.getGame();


        game.getPlayers().stream().filter(player -> !game.getSpectators().contains(player)).findAny().ifPresent(winner -> {
            // Losers are copied into a new list first, because the loop below removes them from
            // game.getPlayers() and must not iterate the list it modifies.
            List<Player> losers = game.getPlayers().stream().filter(player -> !player.equals(winner)).collect(Collectors.toList());

            for(Player loser : losers){
                MessageSender.send(loser, ConfigLoader.KILLED_RANDOMLY.getMessage());
                if (game instanceof TeamSkywarsGame)
                    ((TeamSkywarsGame) game).getPlayerTeam(loser).ifPresent(team -> team.setAsDead(loser));

                loser.playSound(loser.getLocation(), Sound.BAT_DEATH, 0.5f, 1);
                PlayerUtils.clearAll(loser);
                loser.setGameMode(GameMode.SPECTATOR);
                game.getPlayers().remove(loser);

                game.getSpectators().add(loser);
                loser.teleport(game.getArena().getCenter().toLocation(game.getSlimeWorld().getName()));

            }
            finish(game);

        });
    }

    /**
     * Only a PLAYING game can end, so repeated calls after the status becomes ENDING return at
     * once. Deaths, leaves and the count-over event all share this check.
     */
    private void finish(AbstractSkywarsGame game){
        if(game.getStatus() != GameStatus.PLAYING)
            return;

        if (game instanceof SoloSkywarsGame){
            // A solo game ends at one player left, or at none. The survivor at index 0 stays in
            // the player list and is sent to the lobby separately. With none left, no win event
            // fires.
            if(game.getPlayers().size() <= 1){
                game.setStatus(GameStatus.ENDING);
                Player winner = game.getPlayers().isEmpty() ? null : game.getPlayers().get(0);

                if (winner != null)
                    plugin.getServer().getPluginManager().callEvent(new SkywarsGameWinEvent(game, winner));

                new BukkitRunnable(){

                    // The task runs immediately and then every 20 ticks. The first five runs count
                    // time from 5 down to 0, and the sixth run, at tick 100 (about five seconds),
                    // resets everyone, unloads the game and cancels itself.
                    int time = 5;

                    @Override
                    public void run() {
                        if(time <= 0){
                            if (winner != null)
                                resetToLobby(winner);
                            game.getSpectators().forEach(GameHandler.this::resetToLobby);
                            arenaController.unloadGame(game);
                            cancel();
                            return;
                        }
                        time--;
                    }
                }.runTaskTimer(plugin, 0L, 20L);
            }

        }
        else if (game instanceof TeamSkywarsGame){
            TeamSkywarsGame teamSkywarsGame = (TeamSkywarsGame) game;

            if(teamSkywarsGame.getStatus() != GameStatus.PLAYING)
                return;

            // The game goes on while more than one team has living members. Alive counts of 2, 0
            // and 1 give two teams and return; a count of one team or none ends the game.
            if (teamSkywarsGame.getTeamList().stream().filter(team -> team.getAlivePlayerList().size() != 0).count() > 1)
                return;

            game.setStatus(GameStatus.ENDING);
            Optional<Team> winnerTeamOptional = teamSkywarsGame.getTeamList().stream()
                    .filter(team -> team.getAlivePlayerList().size() != 0).findFirst();

            // No team left alive means every remaining player died together, so spectators get a
            // draw message instead of a winner.
            if(winnerTeamOptional.isPresent()){
                Team winnerTeam = winnerTeamOptional.get();

                plugin.getServer().getPluginManager().callEvent(new SkywarsGameWinEvent(game, winnerTeam.getPlayerList()));

                // The winning team's id replaces %team%, and the text is colored before sending.
                String winnerString = MessageSender.color(ConfigLoader.TEAM_WON.getMessage().replaceAll("%team%", winnerTeam.getId() + ""));

                // The win message goes only to spectators.
                game.getSpectators().forEach(spectator -> {
                    MessageSender.send(spectator, winnerString);
                });
            }
            else {
                teamSkywarsGame.getSpectators().forEach(spectator -> {
                    MessageSender.send(spectator, "&cNo se encontró un equipo ganador! ¿EMPATE?");
                });
            }

            // Same five-second delay as the solo branch, except that both players and spectators
            // are returned to the lobby before the unload.
            new BukkitRunnable(){

                int time = 5;

                @Override
                public void run() {
                    if(time <= 0){
                        teamSkywarsGame.getPlayers().forEach(GameHandler.this::resetToLobby);
                        teamSkywarsGame.getSpectators().forEach(GameHandler.this::resetToLobby);
                        arenaController.unloadGame(game);
                        cancel();
                        return;
                    }
                    time--;
                }
            }.runTaskTimer(plugin, 0L, 20L);

        }
    }

    /**
     * The player gets the configured lobby game mode every time. The teleport happens only when a
     * lobby location is configured; otherwise the player stays where they are.
     */
    public void resetToLobby(Player player){
        PlayerUtils.clearAll(player);
        player.setGameMode(plugin.getLobbyLoader().getLobbyGameMode());
        plugin.getLobbyLoader().getLobbyLocation().ifPresent(player::teleport);
    }

    /**
     * Takes the arena controller and board manager as given, instead of looking them up from the
     * plugin.
     */
    public GameHandler(Skywars plugin, ArenaController arenaController, BoardManager boardManager) {
        this.plugin = plugin;
        this.arenaController = arenaController;
        this.boardManager = boardManager;
    }

}
