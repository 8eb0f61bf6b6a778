/*
 * A team game that builds one Team per arena spawn, each sized by the arena's players-per-team
 * setting and numbered from 1 in spawn order. Player lists and counts are derived from the teams
 * on each call rather than stored, so teams are the source of truth.
 */
package net.ralrifen.minecraft.skywars.game;

import com.grinderwolf.swm.api.world.SlimeWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.ralrifen.minecraft.balberith.games.ArenaLocation;
import net.ralrifen.minecraft.skywars.arena.TeamSkywarsArena;
import net.ralrifen.minecraft.skywars.game.team.Team;

import org.bukkit.entity.Player;

public class TeamSkywarsGame extends AbstractSkywarsGame {

    private final List<Team> teamList = new ArrayList<>();

    @Override
    public TeamSkywarsArena getArena() {
        return (TeamSkywarsArena) super.getArena();
    }

    public TeamSkywarsGame(String gameId, SlimeWorld slimeWorld, TeamSkywarsArena arena) {
        super(gameId,slimeWorld,arena,3);
        short i = 1;
        for(ArenaLocation location: arena.getSpawns()) {
            Team team = new Team(arena.getPlayersPerTeam(),location);
            team.setId(i++);
            teamList.add(team);
        }
    }


    /**
     * Returns the first team that reports the player as on it, or an empty Optional when the
     * player is on none.
     */
    public Optional<Team> getPlayerTeam(Player p) {
        return teamList.stream().filter(team -> team.isPlayerOn(p)).findFirst();
    }

    @Deprecated
    @Override
    public List<Player> getPlayers() {
        // Builds a new list on every call by concatenating the non-empty team lists. Adding to the
        // result therefore never places a player on a team.
        return getTeamList().stream().map(Team::getPlayerList)
                .filter(playerList-> playerList.size()!=0)
                .reduce(new ArrayList<>(),(l1,l2)->{
            l1.addAll(l2);
            return l1;
        });
    }

    @Override
    public short getPlayersCount() {
        return (short) teamList.stream().mapToInt(value -> value.getPlayerList().size()).sum();
    }

    @Override
    public short getMaxPlayers() {
        // Four spawns with two players per team give a capacity of 8.
        return (short) (teamList.size() * getArena().getPlayersPerTeam());
    }

    public short getAlivePlayersCount() {
        // Unlike getPlayersCount, this sums only each team's alive players.
        return (short) teamList.stream().mapToInt(team -> team.getAlivePlayerList().size()).sum();
    }


    public List<Team> getTeamList() {
        return teamList;
    }
}
