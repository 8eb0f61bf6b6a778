/*
 * Three jump tiers, each carrying an amplifier of 0, 1 or 2.
 */
package net.ralrifen.minecraft.skywars.game.vote.types;

public enum JumpType {

    NORMAL(0), EPIC(1), LEGENDARY(2);

    private final int amplifier;

    JumpType(int amplifier) {
        this.amplifier = amplifier;
    }

    public int getAmplifier() {
        return amplifier;
    }

}
