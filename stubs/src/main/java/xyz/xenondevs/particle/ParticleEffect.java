// Stand-in of ParticleLib (stubs/): served, but it reflects on CraftBukkit internals; this one sends the stand-in players a description of each particle packet.
package xyz.xenondevs.particle;

public enum ParticleEffect {
    CRIT,
    CRIT_MAGIC,
    FIREWORKS_SPARK,
    HEART,
    LAVA,
    NOTE,
    PORTAL,
    SNOWBALL,
    VILLAGER_ANGRY,
    VILLAGER_HAPPY,
    WATER_SPLASH
}
