// Stand-in of the SlimeWorldManager API (stubs/): the properties a world is loaded with (no mobs exist here).
package com.grinderwolf.swm.api.world.properties;

import java.util.HashMap;
import java.util.Map;

public class SlimePropertyMap {
    private final Map<String, Object> values = new HashMap<>();

    public void setBoolean(SlimeProperty<Boolean> property, boolean value) {
        values.put(property.getNbtName(), value);
    }
}
