// Stand-in of Balberith (stubs/), the maker's core plugin, not to be had: a location by world name and numbers (Gson-friendly).
package net.ralrifen.minecraft.balberith.games;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ArenaLocation {
    private String world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public ArenaLocation(Location location) {
        this.world = location.getWorld() == null ? null : location.getWorld().getName();
        this.x = location.getX();
        this.y = location.getY();
        this.z = location.getZ();
        this.yaw = location.getYaw();
        this.pitch = location.getPitch();
    }

    public String getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public Location toLocation() {
        return toLocation(world);
    }

    public Location toLocation(String worldName) {
        return new Location(Bukkit.getWorld(worldName), x, y, z, yaw, pitch);
    }
}
