// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: an arena: name, slime world, center (Gson-friendly).
package net.ralrifen.minecraft.balberith.games;

public class Arena {
    private String name;
    private String world;
    private ArenaLocation center;

    public Arena() {
    }

    public Arena(String name) {
        this.name = name;
    }

    public Arena(String name, String world) {
        this.name = name;
        this.world = world;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorld() {
        return world;
    }

    public void setWorld(String world) {
        this.world = world;
    }

    public ArenaLocation getCenter() {
        return center;
    }

    public void setCenter(ArenaLocation center) {
        this.center = center;
    }
}
