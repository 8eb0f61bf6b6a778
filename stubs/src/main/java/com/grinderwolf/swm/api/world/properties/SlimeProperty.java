// Stand-in of the SlimeWorldManager API (stubs/): a world property's key.
package com.grinderwolf.swm.api.world.properties;

public class SlimeProperty<T> {
    private final String nbtName;

    public SlimeProperty(String nbtName) {
        this.nbtName = nbtName;
    }

    public String getNbtName() {
        return nbtName;
    }
}
