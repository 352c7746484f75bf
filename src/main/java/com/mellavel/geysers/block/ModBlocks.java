/*
 * Holds and registers the two geyser core blocks, their block items and one block entity type
 * shared by both. The blocks are built when the class loads, but GEYSER_BLOCK_ENTITY stays null
 * until registerBlocks runs. GeyserBlockEntity's constructor reads that field, so entities depend
 * on registration having happened. The type's factory is the two-argument constructor, which
 * recovers isLava from the block in the state.
 */
package com.mellavel.geysers.block;

import com.mellavel.geysers.GeysersMod;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Class for registering all blocks and block entities for the Geysers mod.
 */
public class ModBlocks {
    // Geyser block entity type
    public static class_2591<GeyserBlockEntity> GEYSER_BLOCK_ENTITY;
    // Geyser core blocks
    public static final class_2248 WATER_GEYSER_CORE = new GeyserCoreBlock(
            FabricBlockSettings.copyOf(class_2246.field_10340)
                    .strength(3.0f, 6.0f)
                    .luminance(2),
            false
    );

    /**
     * The lava core copies a different base block. It is weaker than the water core (2.0/4.0
     * against 3.0/6.0) but brighter (8 against 2).
     */
    public static final class_2248 LAVA_GEYSER_CORE = new GeyserCoreBlock(
            FabricBlockSettings.copyOf(class_2246.field_10515)
                    .strength(2.0f, 4.0f)
                    .luminance(8),
            true
    );

    public static void registerBlocks() {
        // Register blocks
        class_2378.method_10230(class_7923.field_41175, new class_2960(GeysersMod.MOD_ID, "water_geyser_core"), WATER_GEYSER_CORE);
        class_2378.method_10230(class_7923.field_41175, new class_2960(GeysersMod.MOD_ID, "lava_geyser_core"), LAVA_GEYSER_CORE);

        // Register block items
        class_2378.method_10230(class_7923.field_41178, new class_2960(GeysersMod.MOD_ID, "water_geyser_core"), 
            new class_1747(WATER_GEYSER_CORE, new FabricItemSettings()));
        // Each item wraps its core block and is registered under the same identifier path as that
        // block.
        class_2378.method_10230(class_7923.field_41178, new class_2960(GeysersMod.MOD_ID, "lava_geyser_core"), 
            new class_1747(LAVA_GEYSER_CORE, new FabricItemSettings()));

        // Register block entity type
        GEYSER_BLOCK_ENTITY = class_2378.method_10230(class_7923.field_41181, 
            new class_2960(GeysersMod.MOD_ID, "geyser_block_entity"),
            FabricBlockEntityTypeBuilder.create(GeyserBlockEntity::new, 
                WATER_GEYSER_CORE, LAVA_GEYSER_CORE).build());

        GeysersMod.LOGGER.info("Registered Geyser Blocks!");
    }
}
