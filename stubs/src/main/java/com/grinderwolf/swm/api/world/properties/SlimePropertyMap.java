// Stand-in of the SlimeWorldManager API (stubs/): the properties a world is loaded with (no mobs exist here).
package com.grinderwolf.swm.api.world.properties;

public class SlimePropertyMap {
    // Animals and monsters do not exist in the stand-in server: nothing to keep.
    public void setBoolean(SlimeProperty<Boolean> property, boolean value) {
    }
}
