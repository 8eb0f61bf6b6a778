/*
 * Builds and removes a hollow box of one material around a stored center location: five layers
 * high, from y-2 to y+2, and 2*radius+1 blocks wide on each horizontal axis. A static removal
 * variant works from a location and size alone, without a Cage instance.
 */
package net.ralrifen.minecraft.skywars.game.cages;

import org.bukkit.Location;
import org.bukkit.Material;

public class Cage {

    private Location location;

    private final Material material;
    private final short radius;

    public void buildOnLocation() {

        // Layers y-2 and y+2 are floor and roof, and the three layers between hold walls around
        // air, so radius 1 gives a 3x3 box with a single air column three blocks high.
        for(int y = -2; y <= 2; y++) {

            for(int x = radius * -1; x <= radius; x++) {

                for(int z = radius * -1; z <= radius; z++) {

                    // Floor and roof are solid
                    if(y == -2 || y == 2) {
                        location.clone().add(x, y, z).getBlock().setType(material);
                        continue;
                    }

                    // Outer ring forms the walls
                    if(x == radius || x == (radius * -1) || z == radius || z == (radius * -1)) {
                        location.clone().add(x, y, z).getBlock().setType(material);
                        continue;
                    }

                    location.clone().add(x, y, z).getBlock().setType(Material.AIR);

                }

            }

        }


    }

    public void deleteCage() {

        // Clears only the floor layer at y-2; walls and roof stay in place.
        for(int x = (-1 * radius); x <= radius; x++) {

            for(int z = (-1 * radius); z <= radius; z++) {
                location.clone().add(x, -2, z).getBlock().setType(Material.AIR);
            }

        }

    }

    public static void deleteCage(Location loc, short size) {

        for(int x = (-1 * size); x <= size; x++) {

            for(int z = (-1 * size); z <= size; z++) {
                loc.clone().add(x, -2, z).getBlock().setType(Material.AIR);
            }

        }
    }

    public Cage(Material material, short radius, Location location) {
        this.material = material;
        this.radius = radius;
        this.location = location;
    }

}
