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

    /**
     * As in the game: a count of 0 makes one particle at the position with the deltas times speed as
     * its velocity; a count above 0 makes that many, each spread from the position by a gaussian
     * times the deltas and with a gaussian times speed as its velocity. The spawn keeps the number made.
     */
    public int method_14199(class_2400 type, double x, double y, double z, int count,
                            double deltaX, double deltaY, double deltaZ, double speed) {
        int made = Math.max(1, count);
        spawns.add(new Spawn(type, x, y, z, made));
        class_5819 random = client.field_9229;
        for (int i = 0; i < made; i++) {
            if (count == 0) {
                client.addParticle(type, x, y, z, deltaX * speed, deltaY * speed, deltaZ * speed);
            } else {
                client.addParticle(type, x + random.method_43059() * deltaX, y + random.method_43059() * deltaY,
                        z + random.method_43059() * deltaZ, random.method_43059() * speed,
                        random.method_43059() * speed, random.method_43059() * speed);
            }
        }
        return made;
    }
}
