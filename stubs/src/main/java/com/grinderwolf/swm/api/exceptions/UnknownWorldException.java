// Stand-in of the SlimeWorldManager API (stubs/): thrown when a loader has no world of that name.
package com.grinderwolf.swm.api.exceptions;

public class UnknownWorldException extends Exception {
    public UnknownWorldException(String world) {
        super("Unknown world " + world);
    }
}
