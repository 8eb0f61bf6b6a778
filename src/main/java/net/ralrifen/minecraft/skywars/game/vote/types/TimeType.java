/*
 * Four times of day, each kept as a world time in ticks.
 */
package net.ralrifen.minecraft.skywars.game.vote.types;

public enum TimeType {

    DAY(1000), NOON(6000), SUNSET(12000), NIGHT(18000);

    private final long ticks;

    TimeType(long ticks) {
        this.ticks = ticks;
    }

    public long getTicks() {
        return ticks;
    }

}
