// Stand-in of the SlimeWorldManager API (stubs/): the world properties the Skywars plugin sets.
package com.grinderwolf.swm.api.world.properties;

public final class SlimeProperties {
    public static final SlimeProperty<Boolean> ALLOW_ANIMALS = new SlimeProperty<>();
    public static final SlimeProperty<Boolean> ALLOW_MONSTERS = new SlimeProperty<>();

    private SlimeProperties() {
    }
}
