/*
 * Checks the lobby. Players arrive at the location the admin set, with the lobby items, board and
 * tab header. In the lobby they take no hit, fall, hunger or void harm and the weather stays
 * clear. Placing and breaking blocks need lobby permissions.
 */
package net.ralrifen.minecraft.skywars;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LobbyTest extends ServerTest {

    @Test
    void playersJoinTheLobbyAndAreKeptSafeThere() {
        String out = output("join admin op", "move admin 10 70 10", "admin /sw setup lobby setlocation", "join carl", "join eve", "look carl");
        assertTrue(out.contains("[admin] Lobby establecido en: Location{world=world,x=10.0,y=70.0,z=10.0,pitch=0.0,yaw=0.0}"), out);
        // Players arrive one block above the saved point, at y 71.
        assertTrue(out.contains("[look] carl in world at 10.0 71.0 10.0, ADVENTURE"), out);
        assertTrue(out.contains("[look]   0: COMPASS x1 \"Unranked\"\n[look]   1: REDSTONE x1 \"Elegir efecto\""), out);
        assertTrue(out.contains("[look]   Bienvenido al Lobby"), out);
        assertTrue(out.contains("[look] tab header: SKYWARS | Bienvenido, carl"), out);

        out = output("hit eve carl", "damage carl FALL", "hunger carl 5", "damage carl VOID", "rain world", "look carl", "worlds",
                "place carl 1 64 1 STONE", "block world 1 64 1", "perm carl ralrifen.skywars.lobby.place",
                "perm carl ralrifen.skywars.lobby.edit", "place carl 1 64 1 STONE", "break carl 1 64 1", "block world 1 64 1",
                "perm carl ralrifen.skywars.lobby.break", "break carl 1 64 1", "block world 1 64 1");
        // After the hit, the fall, the hunger and the void, carl is back at the lobby point with
        // full health and food.
        assertTrue(out.contains("[look] carl in world at 10.0 70.0 10.0, ADVENTURE, health 20.0, food 20"), out);
        assertTrue(out.contains("[look] world world: time ") && out.contains(", clear, players"), out);
        // The three block reads are: the first place blocked; a second place that goes through
        // once place and edit are granted; and a break still blocked until lobby.break is given,
        // after which the block is removed.
        assertTrue(out.contains("[look] block world 1 64 1: AIR\n[look] block world 1 64 1: STONE\n[look] block world 1 64 1: AIR"), out);
    }
}
