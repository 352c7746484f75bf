/*
 * Registers the geyser feature type, then uses the Fabric biome API to add two keyed entries in
 * the mod's namespace: water_geyser for overworld biomes and lava_geyser for nether biomes, both
 * at the class_2893.class_2895.field_13173 step.
 */
package com.mellavel.geysers.world;

import com.mellavel.geysers.GeysersMod;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class ModWorldGeneration {

    public static void registerWorldGeneration() {

        GeyserFeature.register();
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13173,
                class_5321.method_29179(class_7924.field_41245, new class_2960(GeysersMod.MOD_ID, "water_geyser"))
        );

        // This matches the water call except for the biome selector and the key name.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInTheNether(),
                class_2893.class_2895.field_13173,
                class_5321.method_29179(class_7924.field_41245, new class_2960(GeysersMod.MOD_ID, "lava_geyser"))
        );

        GeysersMod.LOGGER.info("Registered World Generation!");
    }
}
