/*
 * Moves a player to another team in a team game before the game begins. The checks run in a fixed
 * order: the sender must be in a game, the game must be WAITING or STARTING, the sender needs the
 * "team" permission, and the game must be a TeamSkywarsGame. The single argument is parsed as a
 * team id and matched against the game's team list, and a full team is refused. The player is then
 * removed from the old team and added to the new one. A SkywarsTeamChangeEvent is fired so
 * listeners can react.
 */
package net.ralrifen.minecraft.skywars.commands;

import java.util.Optional;

import net.ralrifen.minecraft.balberith.games.Game;
import net.ralrifen.minecraft.balberith.games.GameStatus;
import net.ralrifen.minecraft.balberith.lib.messages.MessageSender;
import net.ralrifen.minecraft.skywars.Skywars;
import net.ralrifen.minecraft.skywars.events.SkywarsTeamChangeEvent;
import net.ralrifen.minecraft.skywars.game.TeamSkywarsGame;
import net.ralrifen.minecraft.skywars.game.team.Team;
import net.ralrifen.minecraft.skywars.loaders.ConfigLoader;
import net.ralrifen.minecraft.skywars.utils.CommandUtils;
import net.ralrifen.minecraft.skywars.utils.PermissionUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeamCommand implements CommandExecutor {

    private final Skywars plugin;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;

            Optional<Game> playerGame = plugin.getGameManager().getPlayerGame(p);

            if (playerGame.isPresent()) {

                Game game = playerGame.get();

                // Any status other than WAITING or STARTING gives TEAM_NOT_CHANGE, so teams cannot
                // change once the game is past those states.
                if (game.getStatus() == GameStatus.WAITING || game.getStatus() == GameStatus.STARTING) {

                    // Without the permission the sender gets NO_PERM_BUY_VIP, not the general
                    // NO_PERMISSION message.
                    if (PermissionUtils.canExecute(p, "team")) {

                        if (game instanceof TeamSkywarsGame) {

                            TeamSkywarsGame teamSkywarsGame = (TeamSkywarsGame) game;

                            if (args.length == 1) {

                                try {

                                    String teamIdString = args[0];
                                    // Short.parseShort accepts -32768 to 32767. "3" gives 3, while
                                    // "40000" or "red" throws NumberFormatException and produces
                                    // NOT_VALID_NUMBER.
                                    short teamId = Short.parseShort(teamIdString);

                                    Optional<Team> teamOptional =
                                            teamSkywarsGame.getTeamList().stream()
                                                    .filter(team -> team.getId() == teamId).findFirst();

                                    if (teamOptional.isPresent()) {

                                        Team newTeam = teamOptional.get();

                                        // The full check runs before the same-team check, so
                                        // asking for your own team when it is full gives
                                        // TEAM_FULL, not SAME_TEAM.
                                        if (newTeam.isFull()) {
                                            MessageSender.send(p, ConfigLoader.TEAM_FULL.getMessage());
                                            return true;
                                        }

                                        // If the player has no current team, ifPresent does
                                        // nothing and the command ends without a message.
                                        teamSkywarsGame.getPlayerTeam(p)
                                                .ifPresent(oldTeam -> {

                                                    if (newTeam.equals(oldTeam)) {
                                                        MessageSender.send(p, ConfigLoader.SAME_TEAM.getMessage());
                                                        // This return only leaves the lambda; the command
                                                        // then returns true further down.
                                                        return;
                                                    }

                                                    // The player is taken out of the old team before
                                                    // joining the new one, and both changes happen
                                                    // before the event is fired.
                                                    oldTeam.removePlayer(p);
                                                    newTeam.addPlayer(p);

                                                    // Listeners therefore see the teams as they are
                                                    // after the move; the event carries the game, the
                                                    // player, the old team and the new team.
                                                    plugin.getServer()
                                                            .getPluginManager()
                                                            .callEvent(new SkywarsTeamChangeEvent(teamSkywarsGame, p, oldTeam, newTeam));

                                                    MessageSender.send(p, ConfigLoader.TEAM_CHANGED.getMessage());
                                                });

                                    }
                                    else {
                                        MessageSender.send(p, ConfigLoader.TEAM_NOT_EXISTS.getMessage());
                                    }

                                } catch (NumberFormatException e) {
                                    MessageSender.send(p, ConfigLoader.NOT_VALID_NUMBER.getMessage());
                                }

                                return true;
                            }

                            // Reached when the number of arguments is not exactly one.
                            MessageSender.send(p, CommandUtils.buildCommandHelp("/team <id>!"));
                            return true;
                        }

                        MessageSender.send(p, ConfigLoader.ONLY_TEAM_SW.getMessage());
                        return true;
                    }

                    MessageSender.send(p, ConfigLoader.NO_PERM_BUY_VIP.getMessage());
                    return true;
                }

                MessageSender.send(p, ConfigLoader.TEAM_NOT_CHANGE.getMessage());
                return true;
            }

            MessageSender.send(p, ConfigLoader.NOT_IN_GAME.getMessage());
            return true;
        }

        sender.sendMessage(MessageSender.color(ConfigLoader.CONSOLE_NOT_ABLE.getMessage()));
        return true;
    }

    public TeamCommand(final Skywars plugin) {
        this.plugin = plugin;
    }
}
