// Stand-in for Minecraft's ServerWorld: keeps the particle spawns and hands them to its client world.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class class_3218 extends class_1937 {
    public final List<Spawn> spawns = new ArrayList<>();
    public final class_638 client;

    public class_3218(int bottomY, int topY) {
        super(false, bottomY, topY, new HashMap<>());
        this.client = new class_638(this);
    }

    public record Spawn(class_2400 type, double x, double y, double z, int count) {
    }

    public int method_14199(class_2400 type, double x, double y, double z, int count,
                            double deltaX, double deltaY, double deltaZ, double speed) {
        spawns.add(new Spawn(type, x, y, z, count));
        for (int i = 0; i < count; i++) {
            client.addParticle(type, x, y, z, deltaX, deltaY, deltaZ);
        }
        return count;
    }
}
