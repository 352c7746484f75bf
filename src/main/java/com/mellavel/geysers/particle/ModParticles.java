/*
 * Creates the two particle types once as static instances and registers them under the mod
 * namespace. These same instances are what GeyserBlockEntity emits and what the client binds to
 * factories. registerParticles is called from the common initializer.
 */
package com.mellavel.geysers.particle;

import com.mellavel.geysers.GeysersMod;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Particle type registration for the Geysers mod.
 */
public class ModParticles {
    public static final class_2400 GEYSER_WATER = FabricParticleTypes.simple();
    public static final class_2400 GEYSER_LAVA = FabricParticleTypes.simple();

    public static void registerParticles() {
        class_2378.method_10230(class_7923.field_41180, new class_2960(GeysersMod.MOD_ID, "geyser_water"), GEYSER_WATER);
        class_2378.method_10230(class_7923.field_41180, new class_2960(GeysersMod.MOD_ID, "geyser_lava"), GEYSER_LAVA);

        GeysersMod.LOGGER.info("Registered Geyser Particles!");
    }
}
