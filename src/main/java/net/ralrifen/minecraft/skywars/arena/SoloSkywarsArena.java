/*
 * Arena subclass whose constructors set the type to "solo", the value ArenaUtils matches when
 * parsing.
 */
package net.ralrifen.minecraft.skywars.arena;

public class SoloSkywarsArena extends BaseSkywarsArena{

    public SoloSkywarsArena(String name) {
        super(name);
        setType("solo");
    }

    public SoloSkywarsArena(String name, String worldName) {
        super(name, worldName);
        setType("solo");
    }
}
