// Stand-in of the SlimeWorldManager API (stubs/): a world property's key.
package com.grinderwolf.swm.api.world.properties;

public class SlimeProperty<T> {
}
