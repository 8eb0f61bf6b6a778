// Stand-in of ProtocolLib (stubs/): served, but it works only inside a real CraftBukkit server; this one hands the tab list header and footer to the stand-in player.
package com.comphenix.protocol.reflect;

// Reads and writes the fields of one type in a packet (here: the slots of an array the packet owns).
public class StructureModifier<T> {
    private final T[] fields;

    public StructureModifier(T[] fields) {
        this.fields = fields;
    }

    public T read(int fieldIndex) {
        return fields[fieldIndex];
    }

    public StructureModifier<T> write(int fieldIndex, T value) {
        fields[fieldIndex] = value;
        return this;
    }
}
