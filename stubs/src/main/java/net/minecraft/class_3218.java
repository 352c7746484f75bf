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

    public record Spawn(class_2400 type, double x, double y, double z) {
    }

    /**
     * As in the game, a count of 0 makes one particle at the position with the deltas times speed as
     * its velocity. A count above 0 spreads particles around the position instead; no caller asks
     * for that, so it is not modelled here.
     */
    public int method_14199(class_2400 type, double x, double y, double z, int count,
                            double deltaX, double deltaY, double deltaZ, double speed) {
        if (count != 0) {
            throw new UnsupportedOperationException("particle spread (count " + count + ") is not modelled here");
        }
        spawns.add(new Spawn(type, x, y, z));
        client.addParticle(type, x, y, z, deltaX * speed, deltaY * speed, deltaZ * speed);
        return 1;
    }
}
