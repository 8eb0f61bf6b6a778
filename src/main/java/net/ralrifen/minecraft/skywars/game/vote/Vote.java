/*
 * Holds one player's vote as the player's UUID string and the weight that vote adds to its
 * option's total.
 */
package net.ralrifen.minecraft.skywars.game.vote;

public class Vote {

    String playerUUID;
    int value;

    public Vote(String playerUUID, int value) {
        this.playerUUID = playerUUID;
        this.value = value;
    }

    public String getPlayerUUID() {
        return playerUUID;
    }

    public int getValue() {
        return value;
    }
}
