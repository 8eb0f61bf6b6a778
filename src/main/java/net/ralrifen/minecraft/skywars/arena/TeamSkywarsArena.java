/*
 * Arena subclass that carries a players-per-team count. Both constructors set the type to "team",
 * which ArenaUtils uses to choose this class when parsing JSON and which clone copies along with
 * the team size.
 */
package net.ralrifen.minecraft.skywars.arena;

public class TeamSkywarsArena extends BaseSkywarsArena {

    private short playersPerTeam;

    public TeamSkywarsArena(String name, short playersPerTeam) {
        super(name);
        this.playersPerTeam = playersPerTeam;
        setType("team");
    }

    public TeamSkywarsArena(String name, String worldName, short playersPerTeam) {
        super(name, worldName);
        this.playersPerTeam = playersPerTeam;
        setType("team");
    }

    public short getPlayersPerTeam() {
        return playersPerTeam;
    }

    public void setPlayersPerTeam(short playersPerTeam) {
        this.playersPerTeam = playersPerTeam;
    }
}
