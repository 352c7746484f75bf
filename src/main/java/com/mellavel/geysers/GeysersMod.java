/*
 * Common entry point: on initialization it registers the geyser blocks, particle types, sounds and
 * world generation through the Mod* helpers, logging before and after. MOD_ID and LOGGER are
 * shared with those helpers for identifier namespaces and log output.
 */
package com.mellavel.geysers;

import com.mellavel.geysers.block.ModBlocks;
import com.mellavel.geysers.particle.ModParticles;
import com.mellavel.geysers.sound.ModSounds;
import com.mellavel.geysers.world.ModWorldGeneration;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main class for the Geysers mod.
 */
public class GeysersMod implements ModInitializer {
    public static final String MOD_ID = "geysers";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Geysers Mod!");

        // Register mod components
        ModBlocks.registerBlocks();
        ModParticles.registerParticles();
        ModSounds.registerSounds();
        ModWorldGeneration.registerWorldGeneration();

        LOGGER.info("Geysers Mod initialized successfully!");
    }
}
