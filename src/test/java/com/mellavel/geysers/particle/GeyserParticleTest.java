/*
 * Creates water and lava geyser particles through the factories the client entrypoint registered,
 * then steps them by hand. The checks cover starting colour, alpha and sprite, how alpha, colour
 * and light change with age, and how sideways speed behaves on landing. Each particle lives in the
 * client of its own fresh world over a small stone floor, which is the only thing it can land on.
 */
package com.mellavel.geysers.particle;

import static org.junit.jupiter.api.Assertions.*;

import com.mellavel.geysers.TestGame;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4003;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GeyserParticleTest {
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    /** Makes the type's particle through its registered factory, above a 5x5 stone floor at y 63 that its drift stays over. */
    static class_4003 make(class_2400 type, double y, double velX, double velY) {
        class_3218 world = new class_3218(-64, 320);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                world.method_8652(new class_2338(x, 63, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        // The factory gets the position (0.5, y, 0.5), the centre of column 0, 0, and the velocity
        // (velX, velY, 0).
        return (class_4003) ParticleFactoryRegistry.getInstance().get(type).method_3090(type, world.client, 0.5, y, 0.5, velX, velY, 0);
    }

    @Test
    void waterParticleStartsBluishFadesAndSlowsOnTheGround() {
        // Starts 0.2 above the floor top at y 64, moving sideways at 0.05 with no vertical speed,
        // so it lands within a few ticks.
        class_4003 particle = make(ModParticles.GEYSER_WATER, 64.2, 0.05, 0);
        // Blue starts at 0.9 or more and above both red and green, and alpha starts at exactly 0.8
        // (fields in the rgba order that GameHost prints).
        assertTrue(particle.field_3859 >= 0.9f && particle.field_3859 > particle.field_3861 && particle.field_3859 > particle.field_3842);
        assertEquals(0.8f, particle.field_3841);
        assertEquals(new class_2960("geysers", "geyser_water"), particle.sprite);
        boolean landed = false;
        int ticks = 0;
        while (particle.isAlive()) {
            double speedX = particle.field_3852;
            float alpha = particle.field_3841;
            particle.method_3070();
            ticks++;
            if (particle.isAlive()) {
                // Alpha must drop on every tick the particle survives.
                assertTrue(particle.field_3841 < alpha);
                // Sideways speed is kept in the air and multiplied by 0.7 on each tick on the
                // ground, e.g. 0.05 becomes 0.035; the 1e-9 margin allows for rounding.
                assertEquals(particle.field_3845 ? speedX * 0.7 : speedX, particle.field_3852, 1e-9);
                landed |= particle.field_3845;
            }
        }
        assertTrue(landed);
        // The particle must land at some point and die after 21 to 40 ticks.
        assertTrue(ticks > 20 && ticks <= 40);
    }

    @Test
    void lavaParticleStartsOrangeRedCoolsAndStaysFullyBright() {
        // Starts two blocks above the floor top with an upward speed of 0.1.
        class_4003 particle = make(ModParticles.GEYSER_LAVA, 66, 0, 0.1);
        // Red starts at 0.8 or more, above green, which is above blue.
        assertTrue(particle.field_3861 >= 0.8f && particle.field_3861 > particle.field_3842 && particle.field_3842 > particle.field_3859);
        assertEquals(new class_2960("geysers", "geyser_lava"), particle.sprite);
        for (int i = 0; i < 25; i++) {
            particle.method_3070();
            // 0xF000F0 is Minecraft's packed full brightness (sky and block light both 15); it
            // must hold on every tick.
            assertEquals(0xF000F0, particle.method_3068(0f));
        }
        // After 25 ticks red has fallen below 0.8, alpha below 0.9, and the particle is on the
        // ground.
        assertTrue(particle.field_3861 < 0.8f && particle.field_3841 < 0.9f);
        assertTrue(particle.field_3845);
    }
}
