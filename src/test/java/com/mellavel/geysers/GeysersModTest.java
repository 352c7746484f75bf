/*
 * Checks, after one shared mod boot, that the main entrypoint registered each geyser block, block
 * item, block entity type, particle type, sound and feature under the "geysers" namespace. It also
 * checks that one placed feature was added per dimension, and that the client entrypoint bound a
 * factory to each particle type. Both tests only read static registry state filled by that boot,
 * so their order does not matter.
 */
package com.mellavel.geysers;

import static org.junit.jupiter.api.Assertions.*;

import com.mellavel.geysers.block.ModBlocks;
import com.mellavel.geysers.particle.GeyserLavaParticle;
import com.mellavel.geysers.particle.GeyserWaterParticle;
import com.mellavel.geysers.particle.ModParticles;
import com.mellavel.geysers.world.GeyserFeature;
import java.util.List;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GeysersModTest {
    @BeforeAll
    static void boot() {
        // TestGame loads the mod in its static initializer, which Java runs once per class loader.
        // Every test class that calls this therefore shares one mod load, and the registries are
        // never filled twice.
        TestGame.boot();
    }

    /**
     * Builds an identifier in the mod's namespace, e.g. id("geyser_water") gives
     * geysers:geyser_water.
     */
    static class_2960 id(String path) {
        return new class_2960("geysers", path);
    }

    @Test
    void mainEntrypointRegistersEveryPart() {
        assertSame(ModBlocks.WATER_GEYSER_CORE, class_7923.field_41175.get(id("water_geyser_core")));
        assertSame(ModBlocks.LAVA_GEYSER_CORE, class_7923.field_41175.get(id("lava_geyser_core")));
        // The item registry entry is cast to class_1747 to reach the block it places, which must
        // be the very same core instance.
        assertSame(ModBlocks.WATER_GEYSER_CORE, ((class_1747) class_7923.field_41178.get(id("water_geyser_core"))).getBlock());
        assertSame(ModBlocks.LAVA_GEYSER_CORE, ((class_1747) class_7923.field_41178.get(id("lava_geyser_core"))).getBlock());
        class_2591<?> type = class_7923.field_41181.get(id("geyser_block_entity"));
        assertSame(ModBlocks.GEYSER_BLOCK_ENTITY, type);
        assertTrue(type.supports(ModBlocks.WATER_GEYSER_CORE.method_9564()));
        assertTrue(type.supports(ModBlocks.LAVA_GEYSER_CORE.method_9564()));
        // The type must support both cores' default states and reject the default state of a block
        // outside the mod.
        assertFalse(type.supports(class_2246.field_10340.method_9564()));
        assertSame(ModParticles.GEYSER_WATER, class_7923.field_41180.get(id("geyser_water")));
        assertSame(ModParticles.GEYSER_LAVA, class_7923.field_41180.get(id("geyser_lava")));
        // Each sound event's own id must equal the key it is registered under, so a sound filed
        // under one name but carrying another id fails here.
        for (String sound : List.of("water_geyser_eruption", "lava_geyser_eruption", "water_geyser_ambient", "lava_geyser_ambient")) {
            assertEquals(id(sound), class_7923.field_41172.get(id(sound)).id());
        }
        assertInstanceOf(GeyserFeature.class, class_7923.field_41144.get(id("geyser_feature")));
        // Each dimension must get exactly one placed feature: water_geyser in the overworld,
        // lava_geyser in the_nether. An extra or missing feature in either list fails the
        // equality.
        assertEquals(List.of(id("water_geyser")), BiomeModifications.featuresIn("overworld").stream().map(class_5321::value).toList());
        assertEquals(List.of(id("lava_geyser")), BiomeModifications.featuresIn("the_nether").stream().map(class_5321::value).toList());
    }

    @Test
    void clientEntrypointBindsEachParticleTypeToItsFactory() {
        // Factories need a client world, taken from a fresh server world's client field.
        class_3218 world = new class_3218(-64, 320);
        // Each factory is looked up by its particle type and asked for a particle at (0, 64, 0)
        // with zero velocity; only the class of the result is checked.
        assertInstanceOf(GeyserWaterParticle.class, ParticleFactoryRegistry.getInstance().get(ModParticles.GEYSER_WATER)
                .method_3090(ModParticles.GEYSER_WATER, world.client, 0, 64, 0, 0, 0, 0));
        assertInstanceOf(GeyserLavaParticle.class, ParticleFactoryRegistry.getInstance().get(ModParticles.GEYSER_LAVA)
                .method_3090(ModParticles.GEYSER_LAVA, world.client, 0, 64, 0, 0, 0, 0));
    }
}
