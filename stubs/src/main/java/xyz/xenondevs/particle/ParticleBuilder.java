// Stand-in of ParticleLib (stubs/): served, but it reflects on CraftBukkit internals; this one sends the stand-in players a description of each particle packet.
package xyz.xenondevs.particle;

import java.util.Locale;

import org.bukkit.Location;

public class ParticleBuilder {
    private final ParticleEffect effect;
    private int amount = 1;
    private Location location;

    public ParticleBuilder(ParticleEffect effect) {
        this.effect = effect;
    }

    public ParticleBuilder setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    // The speed only changes how the client draws the particles: nothing to do here.
    public ParticleBuilder setSpeed(float speed) {
        return this;
    }

    public ParticleBuilder setLocation(Location location) {
        this.location = location;
        return this;
    }

    // The real packet is a server object; here it is its description, e.g. "HEART x4 at world 1.5 65.5 2.5".
    public Object toPacket() {
        return String.format(Locale.ROOT, "%s x%d at %s %.1f %.1f %.1f", effect, amount,
                location.getWorld().getName(), location.getX(), location.getY(), location.getZ());
    }
}
