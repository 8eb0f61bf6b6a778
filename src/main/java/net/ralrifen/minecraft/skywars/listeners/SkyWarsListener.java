/*
 * Reacts to game-framework events and the plugin's Skywars events while a match runs. Death
 * messages are narrowed to the game's own players, arena chests are protected, and a player's
 * votes and kit choice are dropped if they leave before the start. It also announces team changes
 * and countdown marks, blocks hits between teammates in team games, and rewards the winners.
 * Handlers share no state besides the plugin reference, which is used to find which game a player
 * is in.
 */
package net.ralrifen.minecraft.skywars.listeners;

import net.ralrifen.minecraft.balberith.games.ArenaLocation;
import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.balberith.lib.handlers.BlockBreakGameEvent;
import net.ralrifen.minecraft.balberith.lib.handlers.PlayerDeathGameEvent;
import net.ralrifen.minecraft.balberith.lib.handlers.PlayerLeaveGameEvent;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.arena.BaseSkywarsArena;
import net.ralrifen.minecraft.skywars.events.SkywarsGameCounterTickEvent;
import net.ralrifen.minecraft.skywars.events.SkywarsGameWinEvent;
import net.ralrifen.minecraft.skywars.events.SkywarsTeamChangeEvent;
import net.ralrifen.minecraft.skywars.game.AbstractSkywarsGame;
import net.ralrifen.minecraft.skywars.game.SoloSkywarsGame;
import net.ralrifen.minecraft.skywars.game.TeamSkywarsGame;
import net.ralrifen.minecraft.skywars.game.team.Team;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.PlayerUtils;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class SkyWarsListener implements Listener {

    private final Skywars plugin;

    @EventHandler
    public void onPlayerDeathGameEvent(PlayerDeathGameEvent event) {
        // The server-wide death message is replaced with an empty string, and its text is resent
        // in dark grey only to the players of the game where the death happened.
        String msg = event.getPlayerDeathEvent().getDeathMessage();
        event.getPlayerDeathEvent().setDeathMessage("");
        event.getGame().getPlayers().forEach((player) -> MessageSender.send(player, "&8"+msg));
    }

    @EventHandler
    public void onGameBlockBreak(BlockBreakGameEvent event) {
        if (event.getGame() instanceof AbstractSkywarsGame) {
            AbstractSkywarsGame game = (AbstractSkywarsGame) event.getGame();
            // Each chest location of the arena is resolved for this game's id and compared with
            // the broken chest's location; a match cancels the underlying block break. The loop
            // does not stop at the first match.
            if (event.getBlock() instanceof Chest) {
                Chest chest = (Chest) event.getBlock();
                BaseSkywarsArena arena = (BaseSkywarsArena) game.getArena();
                for (ArenaLocation loc : arena.getChests()) {
                    if (loc.toLocation(game.getGameId()).equals(chest.getLocation())) {
                        event.getBlockBreakEvent().setCancelled(true);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerLeaveGame(PlayerLeaveGameEvent evt) {
        // Votes and kit choice are cleared only while the game is waiting or starting; a player
        // who leaves after the start keeps them in the game's records.
        if (evt.getGame().getStatus() == GameStatus.WAITING || evt.getGame().getStatus() == GameStatus.STARTING) {
            if (evt.getGame() instanceof AbstractSkywarsGame) {
                AbstractSkywarsGame skywarsGame = (AbstractSkywarsGame) evt.getGame();
                skywarsGame.getJumpVotes().removeVote(evt.getPlayer());
                skywarsGame.getChestVotes().removeVote(evt.getPlayer());
                skywarsGame.getTimeVotes().removeVote(evt.getPlayer());
                skywarsGame.getWeatherVotes().removeVote(evt.getPlayer());
                skywarsGame.getKitMap().remove(evt.getPlayer());
            }
        }
    }

    @EventHandler
    public void onSkywarsTeamChange(SkywarsTeamChangeEvent event){
        Team team = event.getNewTeam();
        Team oldTeam = event.getOldTeam();

        // A null new team means the player left their team: only the list name is reset to white,
        // with no broadcast or teleport.
        if(team != null){
            // A null old team marks a first join, which gets "se unió" wording; otherwise it is a
            // switch and gets "se cambió".
            if(oldTeam == null){
                event.getGame().getPlayers().forEach((player)-> MessageSender.send(player, "&8"+event.getPlayer().getName()+"&7 se unió al equipo &c#"+team.getId()));
            }else{
                event.getGame().getPlayers().forEach((player)-> MessageSender.send(player, "&8"+event.getPlayer().getName()+"&7 se cambió al equipo &c#"+team.getId()));
            }
            event.getPlayer().sendTitle(MessageSender.color("&cEquipo: " + team.getId()), MessageSender.color("&bCambia con /team <id>"));
            event.getPlayer().setPlayerListName(MessageSender.color("&c[" + team.getId() + "]&r" + event.getPlayer().getName()));
            // The team spawn is resolved for this game's id, so the player is moved to that team's
            // spot in this game's copy of the arena.
            event.getPlayer().teleport(team.getLocation().toLocation(event.getGame().getGameId()));
        }else{
            event.getPlayer().setPlayerListName(ChatColor.WHITE+event.getPlayer().getName());
        }
    }

    @EventHandler
    public void onGameCounterTick(SkywarsGameCounterTickEvent event){

        // Remaining seconds are split into minutes and seconds; for example 185 gives 3 and 5,
        // shown as "03:05".
        int timeRemaining = event.getRemainingTime();
        final int secondsRemaining = timeRemaining % 60;
        final int minutesRemaining = timeRemaining / 60;
        final String timeRemainingString = String.format("%02d:%02d", minutesRemaining, secondsRemaining);
        // Announces at every whole multiple of three minutes, at ten seconds, and at each of the
        // last five seconds. For example 180 ("03:00") and 4 ("00:04") are announced, while 185
        // and 120 ("02:00") are not.
        if ((minutesRemaining > 0 && minutesRemaining % 3 == 0 && secondsRemaining == 0)
                || (minutesRemaining == 0 && secondsRemaining == 10)
                || (minutesRemaining == 0 && secondsRemaining <= 5)){
            event.getAbstractSkywarsGame().getPlayers().forEach(player -> {
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
                MessageSender.send(player, ConfigLoader.TIME_REMAINING.getMessage() + "&4" + timeRemainingString);
            });
        }


        // Elapsed time is announced with a bass note at every whole five minutes, so 300 shows
        // "05:00" and 450 is skipped.
        int timeElapsed = event.getElapsedTime();
        final int secondsElapsed = timeElapsed % 60;
        final int minutesElapsed = timeElapsed / 60;
        final String timeElapsedString = String.format("%02d:%02d", minutesElapsed, secondsElapsed);
        if (minutesElapsed > 0 && minutesElapsed % 5 == 0 && secondsElapsed == 0){
            event.getAbstractSkywarsGame().getPlayers().forEach(player -> {
                player.playSound(player.getLocation(), Sound.NOTE_BASS, 1.0f, 1.0f);
                MessageSender.send(player, ConfigLoader.TIME_ELAPSED.getMessage() + "&c" + timeElapsedString);
            });
        }

    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent event){

        // Only hits whose damager entity is itself a player are checked; in Bukkit a projectile
        // hit reports the projectile as the damager, so those pass through.
        if(event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
            Player damagedPlayer = (Player) event.getEntity();
            Player damager = (Player) event.getDamager();

            // Both players must be in a game, in the same game, and that game must be a team game
            // before the teams are searched.
            plugin.getGameManager().getPlayerGame(damagedPlayer).ifPresent((game ->
                    plugin.getGameManager().getPlayerGame(damager).ifPresent((damagerGame -> {
                        if(game.equals(damagerGame) && game instanceof TeamSkywarsGame){
                            TeamSkywarsGame teamSkywarsGame = (TeamSkywarsGame) game;
                            for(Team team : teamSkywarsGame.getTeamList()){
                                // The hit is cancelled and the attacker warned only when one team
                                // holds both players; the loop stops at the first such team.
                                if(team.getPlayerList().contains(damagedPlayer) && team.getPlayerList().contains(damager)){
                                    MessageSender.send(damager, ConfigLoader.NO_FRIENDLY_FIRE.getMessage());
                                    event.setCancelled(true);
                                    break;
                                }
                            }
                        }

                    }))
            ));
        }

    }


    @EventHandler
    public void onGameWin(SkywarsGameWinEvent event){

        if (event.getGame() instanceof SoloSkywarsGame) {
            SoloSkywarsGame game = (SoloSkywarsGame) event.getGame();
            // The first entry of the event's player list is taken as the solo winner, so the list
            // must hold at least one player.
            Player winner = event.getPlayers().get(0);

            MessageSender.send(winner, ConfigLoader.YOU_WON.getMessage());
            winner.sendTitle(MessageSender.color(ConfigLoader.YOU_WON_TITLE.getMessage()), MessageSender.color(ConfigLoader.SOLO_WON_SUBTITLE.getMessage()));
            // Spectators first get the winner announcement, with %winner% replaced by the winner's
            // name, then the "better luck" message.
            MessageSender.send(game.getSpectators(), ConfigLoader.THE_WINNER_IS.getMessage().replaceAll("%winner%", winner.getName()));
            event.getGame().getSpectators().forEach((spectator) -> {
                MessageSender.send(spectator, ConfigLoader.LUCK_NEXT_TIME.getMessage());
            });

            // The winner's inventory and state are cleared and they are put in creative mode.
            PlayerUtils.clearAll(winner);
            winner.setGameMode(GameMode.CREATIVE);
            winner.playSound(winner.getLocation(), Sound.FIREWORK_TWINKLE2, 1.0f, 1.0f);
        }

        if (event.getGame() instanceof TeamSkywarsGame) {
            // In team games every listed winner gets the title, the reset and creative mode, but
            // no chat message.
            event.getPlayers().forEach((winner)-> {
                winner.sendTitle(MessageSender.color(ConfigLoader.YOU_WON_TITLE.getMessage()), MessageSender.color(ConfigLoader.TEAM_WON_SUBTITLE.getMessage()));
                PlayerUtils.clearAll(winner);
                winner.setGameMode(GameMode.CREATIVE);
                winner.playSound(winner.getLocation(), Sound.FIREWORK_TWINKLE2, 1.0f, 1.0f);
            });
        }

        // Spectators hear this sound after either game type is handled.
        event.getGame().getSpectators().forEach((player)->{
            player.playSound(player.getLocation(),Sound.WITHER_DEATH, 1.0f, 1.0f);
        });

    }

    public SkyWarsListener(Skywars plugin) {
        this.plugin = plugin;
    }
}
