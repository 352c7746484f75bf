// Stand-in for Minecraft's ClientWorld: sees its server world's blocks, makes and ticks particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {
    public final List<class_703> particles = new ArrayList<>();

    public class_638(class_3218 server) {
        // Shares the server's block map; nothing is synced.
        super(true, server.method_31607(), server.method_31600(), server.blocks);
    }

    public class_703 addParticle(class_2400 type, double x, double y, double z, double vx, double vy, double vz) {
        class_707<class_2400> factory = ParticleFactoryRegistry.getInstance().get(type);
        // The game skips a particle with no factory; this stub throws.
        if (factory == null) {
            throw new IllegalStateException("no particle factory for " + class_7923.field_41180.getId(type));
        }
        class_703 particle = factory.method_3090(type, this, x, y, z, vx, vy, vz);
        particles.add(particle);
        return particle;
    }

    @Override
    public void tick() {
        super.tick();
        particles.removeIf(particle -> {
            particle.method_3070();
            return !particle.isAlive();
        });
    }
}
