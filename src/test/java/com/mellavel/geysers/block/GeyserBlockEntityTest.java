/*
 * Drives geyser core blocks and their block entity through test worlds tick by tick, reading the
 * sounds and particle spawns each world records. Tests start a geyser from an empty save so that
 * the very next tick erupts. They then follow the eruption sound and the rise, hold and fall of
 * the top of the particle column over 80 ticks. Other tests check that only a server world erupts,
 * that a save and reload mid-eruption keeps the same particle heights, that a ticker is given only
 * for the geyser type, and that a non-lava state falls back to water.
 */
package com.mellavel.geysers.block;

import static org.junit.jupiter.api.Assertions.*;

import com.mellavel.geysers.TestGame;
import com.mellavel.geysers.particle.ModParticles;
import com.mellavel.geysers.sound.ModSounds;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2400;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_638;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GeyserBlockEntityTest {
    /**
     * The peak check expects the column's top between 7 and 15 above this y, that is between y 71
     * and 79.
     */
    static final class_2338 POS = new class_2338(0, 64, 0);

    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    /** A world with the core placed, its geyser loaded with a countdown of zero. */
    static class_3218 worldAboutToErupt(class_2248 core) {
        class_3218 world = new class_3218(-64, 320);
        world.method_8652(POS, core.method_9564(), 3);
        // Reading an empty compound replaces the countdown set when the block was placed. Without
        // it, the eruption tick would depend on that value, as the first test's wait of up to 600
        // ticks shows.
        world.getBlockEntity(POS).method_11014(new class_2487());
        return world;
    }

    /** Ticks once and gives the highest particle y of that tick, or NaN when none spawned. */
    static double tickTop(class_3218 world, class_2400 type) {
        // Spawns pile up across ticks, so clearing first leaves only this tick's spawns for the
        // max below.
        world.spawns.clear();
        world.tick();
        // Every spawn of the tick must be of the expected type, so a lava geyser emitting water
        // particles fails here.
        assertTrue(world.spawns.stream().allMatch(s -> s.type() == type));
        // For example, spawns at y 65.0 and 71.5 give 71.5; with no spawns the empty stream yields
        // NaN.
        return world.spawns.stream().mapToDouble(class_3218.Spawn::y).max().orElse(Double.NaN);
    }

    @Test
    void placedCoresMakeTickedGeysersOfTheirKind() {
        for (class_2248 core : List.of(ModBlocks.WATER_GEYSER_CORE, ModBlocks.LAVA_GEYSER_CORE)) {
            class_3218 world = new class_3218(-64, 320);
            world.method_8652(POS, core.method_9564(), 3);
            assertInstanceOf(GeyserBlockEntity.class, world.getBlockEntity(POS));
            // Stops at the first tick that records a sound, or after 600 ticks; if none came,
            // get(0) below throws and the test fails.
            for (int i = 0; i < 600 && world.sounds.isEmpty(); i++) {
                world.tick();
            }
            class_3414 expected = core == ModBlocks.LAVA_GEYSER_CORE ? ModSounds.LAVA_GEYSER_ERUPTION : ModSounds.WATER_GEYSER_ERUPTION;
            assertEquals(expected, world.sounds.get(0).sound());
        }
    }

    @Test
    void eruptionSoundsThenRaisesHoldsAndLowersItsColumnFor80Ticks() {
        for (class_2248 core : List.of(ModBlocks.WATER_GEYSER_CORE, ModBlocks.LAVA_GEYSER_CORE)) {
            boolean lava = core == ModBlocks.LAVA_GEYSER_CORE;
            class_2400 type = lava ? ModParticles.GEYSER_LAVA : ModParticles.GEYSER_WATER;
            class_3218 world = worldAboutToErupt(core);
            // The eruption tick plays the sound but spawns nothing, so its top is NaN.
            assertTrue(Double.isNaN(tickTop(world, type)));
            class_1937.Sound sound = world.sounds.get(0);
            assertEquals(lava ? ModSounds.LAVA_GEYSER_ERUPTION : ModSounds.WATER_GEYSER_ERUPTION, sound.sound());
            assertEquals(POS, sound.pos());
            // The pitch may vary but must stay within 0.8 to 1.2, both ends included.
            assertTrue(sound.pitch() >= 0.8f && sound.pitch() <= 1.2f);
            List<Double> tops = new ArrayList<>();
            // Index i of tops holds tick i+1 after the eruption.
            for (int tick = 1; tick <= 80; tick++) {
                tops.add(tickTop(world, type));
            }
            double peak = tops.stream().mapToDouble(Double::doubleValue).max().orElseThrow();
            assertTrue(peak >= POS.method_10264() + 7 && peak <= POS.method_10264() + 15);
            // The first column tick is below the peak (rising), tick 40 (index 39) is at the peak
            // (held), and tick 80 is below it again (falling).
            assertTrue(tops.get(0) < peak);
            assertEquals(peak, tops.get(39));
            assertTrue(tops.get(79) < peak);
            // Ticks 81 and 82 spawn nothing, so the column lasts exactly 80 ticks. Sounds are
            // never cleared, so a size of one means no second eruption over those 83 ticks.
            assertTrue(Double.isNaN(tickTop(world, type)));
            assertTrue(Double.isNaN(tickTop(world, type)));
            assertEquals(1, world.sounds.size());
            // The spawns must also have reached the client world's live particle list, not only
            // the server's record.
            assertFalse(world.client.particles.isEmpty());
        }
    }

    @Test
    void clientWorldNeverErupts() {
        // Uses the client twin of a server world. Its 700 ticks go past the 600 the first test
        // allows for a countdown, yet no sound may be recorded.
        class_638 client = new class_3218(-64, 320).client;
        client.method_8652(POS, ModBlocks.WATER_GEYSER_CORE.method_9564(), 3);
        client.getBlockEntity(POS).method_11014(new class_2487());
        for (int i = 0; i < 700; i++) {
            client.tick();
        }
        assertTrue(client.sounds.isEmpty());
    }

    @Test
    void geyserReloadedMidEruptionFinishesItOnTheSameTick() {
        class_3218 original = worldAboutToErupt(ModBlocks.LAVA_GEYSER_CORE);
        // The first tick erupts and the next 29 are column ticks, so the save is taken partway
        // through the column.
        for (int i = 0; i < 30; i++) {
            original.tick();
        }
        class_3218 reloaded = new class_3218(-64, 320);
        reloaded.method_8652(POS, ModBlocks.LAVA_GEYSER_CORE.method_9564(), 3);
        // The entity is made through the type's factory and filled from the original's createNbt,
        // as a chunk reload would do.
        class_2586 loaded = ModBlocks.GEYSER_BLOCK_ENTITY.instantiate(POS, ModBlocks.LAVA_GEYSER_CORE.method_9564());
        loaded.method_11014(original.getBlockEntity(POS).createNbt());
        reloaded.addBlockEntity(loaded);
        // 30 + 52 = 82 ticks cover the eruption tick, all 80 column ticks and one tick after.
        // JUnit's double assertEquals treats NaN as equal to NaN, so empty ticks must line up too.
        for (int i = 0; i < 52; i++) {
            assertEquals(tickTop(original, ModParticles.GEYSER_LAVA), tickTop(reloaded, ModParticles.GEYSER_LAVA));
        }
    }

    @Test
    void tickerIsHandedOutForTheGeyserTypeOnly() {
        class_3218 world = new class_3218(-64, 320);
        GeyserCoreBlock core = (GeyserCoreBlock) ModBlocks.WATER_GEYSER_CORE;
        assertNotNull(core.method_31645(world, core.method_9564(), ModBlocks.GEYSER_BLOCK_ENTITY));
        // A different block entity type, even one that lists this core as supported, must get a
        // null ticker.
        assertNull(core.method_31645(world, core.method_9564(), new class_2591<>((pos, state) -> null, Set.of(core))));
    }

    @Test
    void stateThatIsNoCoreGivesAWaterGeyser() {
        class_3218 world = new class_3218(-64, 320);
        // The entity is built with the cached state of a block that is not a core; ticking it
        // directly must still erupt, and with the water sound.
        GeyserBlockEntity geyser = ModBlocks.GEYSER_BLOCK_ENTITY.instantiate(POS, class_2246.field_10340.method_9564());
        geyser.method_11014(new class_2487());
        GeyserBlockEntity.tick(world, POS, geyser.getCachedState(), geyser);
        assertEquals(ModSounds.WATER_GEYSER_ERUPTION, world.sounds.get(0).sound());
    }
}
