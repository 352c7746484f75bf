/*
 * A single block class serves both geyser cores, told apart by the isLava flag given at
 * construction. The block passes that flag into each new GeyserBlockEntity.
 */
package com.mellavel.geysers.block;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Geyser Core blocks that can be water or lava based
 */
public class GeyserCoreBlock extends class_2248 implements class_2343 {
    private final boolean isLava;

    public GeyserCoreBlock(class_4970.class_2251 settings, boolean isLava) {
        super(settings);
        this.isLava = isLava;
    }

    public boolean isLava() {
        return isLava;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GeyserBlockEntity(pos, state, isLava);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // A ticker is supplied only for GEYSER_BLOCK_ENTITY, and that type check is what lets the
        // cast to GeyserBlockEntity hold. Any other type gets null.
        return type == ModBlocks.GEYSER_BLOCK_ENTITY ? (world1, pos, state1, blockEntity) -> GeyserBlockEntity.tick(world1, pos, state1, (GeyserBlockEntity) blockEntity) : null;
    }
}
