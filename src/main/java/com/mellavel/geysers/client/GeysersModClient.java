/*
 * Client-only setup that binds the two shared particle types from ModParticles to their factories.
 * Each GEYSER_WATER or GEYSER_LAVA is then built as a GeyserWaterParticle or GeyserLavaParticle,
 * using the sprite provider the registry gives each factory.
 */
package com.mellavel.geysers.client;

import com.mellavel.geysers.particle.GeyserLavaParticle;
import com.mellavel.geysers.particle.GeyserWaterParticle;
import com.mellavel.geysers.particle.ModParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

/**
 * Client-side initialization for the Geysers mod.
 */
@Environment(EnvType.CLIENT)
public class GeysersModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register particle factories
        ParticleFactoryRegistry.getInstance().register(ModParticles.GEYSER_WATER, 
            GeyserWaterParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(ModParticles.GEYSER_LAVA, 
            GeyserLavaParticle.Factory::new);
    }
}
