/*
 * Builds geyser mounds during world generation from a four-field Config. method_13151 decides how
 * many geysers to try and scatters them around the origin. For each one, findSurface finds a solid
 * block under air, canPlaceGeyser rejects spots near either fluid, and placeGeyser builds the
 * mound. The geyserType string picks the lava or water variant of each step, and a single
 * class_5819 drives every random choice.
 */
package com.mellavel.geysers.world;

import com.mellavel.geysers.GeysersMod;
import com.mellavel.geysers.block.ModBlocks;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

public class GeyserFeature extends class_3031<GeyserFeature.Config> {

    public GeyserFeature(Codec<Config> configCodec) {
        super(configCodec);
    }

    @Override
    public boolean method_13151(class_5821<Config> context) {
        class_5281 world = context.method_33652();
        class_2338 origin = context.method_33655();
        class_5819 random = context.method_33654();
        Config config = context.method_33656();

        // Only the exact string "lava" selects the lava variant; any other value, including a
        // misspelling, builds water geysers.
        boolean isLava = config.geyserType.equals("lava");
        // The count is uniform over minCount..maxCount inclusive: with 1 and 3, method_43048(3)
        // adds 0 to 2, giving 1 to 3 attempts.
        int count = config.minCount + random.method_43048(config.maxCount - config.minCount + 1);

        for (int i = 0; i < count; i++) {
            // The first attempt stays on the origin column; later ones shift by
            // method_43048(2*spacing) - spacing, so spacing 8 gives offsets from -8 to 7.
            int offsetX = i == 0 ? 0 : random.method_43048(config.spacing * 2) - config.spacing;
            int offsetZ = i == 0 ? 0 : random.method_43048(config.spacing * 2) - config.spacing;

            class_2338 geyserPos = origin.method_10069(offsetX, 0, offsetZ);

            // Only x and z of the candidate matter, since findSurface rescans the height; a null
            // result or a failed canPlaceGeyser drops just that attempt.
            geyserPos = findSurface(world, geyserPos, isLava);
            if (geyserPos != null && canPlaceGeyser(world, geyserPos, isLava)) {
                placeGeyser(world, geyserPos, random, isLava);
            }
        }

        return true;
    }

    private class_2338 findSurface(class_5281 world, class_2338 pos, boolean isLava) {
        class_2338.class_2339 mutable = pos.method_25503();

        // Both branches return the first block passing method_26212 with air above it. Lava scans
        // upward and finds the lowest such floor, while water scans down from method_31600() and
        // finds the highest.
        if (isLava) {

            // startY is the larger of method_31607()+10 and 10, and endY the smaller of
            // method_31600()-5 and 122; with 0 and 256 the scan covers 10 to 122.
            int startY = Math.max(world.method_31607() + 10, 10);
            int endY = Math.min(world.method_31600() - 5, 122);

            for (int y = startY; y <= endY; y++) {
                mutable.method_33098(y);
                class_2680 state = world.method_8320(mutable);
                class_2680 below = world.method_8320(mutable.method_10074());

                if (state.method_26215() && below.method_26212(world, mutable.method_10074())) {
                    // The result is the solid block itself, one below the air cell, so the mound's
                    // base layer replaces the surface.
                    return mutable.method_10074().method_10062();
                }
            }

        } else {

            for (int y = world.method_31600(); y > world.method_31607(); y--) {
                mutable.method_33098(y);
                class_2680 state = world.method_8320(mutable);
                class_2680 below = world.method_8320(mutable.method_10074());

                if (state.method_26215() && below.method_26212(world, mutable.method_10074())) {
                    return mutable.method_10074().method_10062();
                }
            }
        }
        return null;
    }

    private boolean canPlaceGeyser(class_5281 world, class_2338 pos, boolean isLava) {

        // Checks a 9 by 9 square at the surface block's own height and refuses the spot if any
        // cell holds field_10382 or field_10164, the two blocks placeGeyser uses as fluids.
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                class_2338 checkPos = pos.method_10069(x, 0, z);
                class_2680 state = world.method_8320(checkPos);

                if (state.method_27852(class_2246.field_10382) || state.method_27852(class_2246.field_10164)) {
                    return false;
                }

            }
        }
        return true;
    }

    private void placeGeyser(class_5281 world, class_2338 center, class_5819 random, boolean isLava) {

        class_2248 baseBlock = isLava ? class_2246.field_10515 : class_2246.field_10340;
        class_2248 coreBlock = isLava ? ModBlocks.LAVA_GEYSER_CORE : ModBlocks.WATER_GEYSER_CORE;
        class_2248 fluidBlock = isLava ? class_2246.field_10164 : class_2246.field_10382;
        class_2248 decorBlock = isLava ? class_2246.field_10092 : class_2246.field_9989;

        double baseRadius = 3.0 + random.method_43058() * 1.5; // 3.0 to 4.5
        int height = 3 + random.method_43048(2); // 3-4 blocks tall
        double innerRadius = baseRadius - 1.5;

        // Noise is drawn up front, one row per layer, so every cell of a layer is tested against
        // the same outline; each value lies in [-0.4, 0.4).
        double[][] noiseOffsets = new double[height + 1][36]; // Every 10 degrees

        for (int y = 0; y <= height; y++) {
            for (int sample = 0; sample < 36; sample++) {
                noiseOffsets[y][sample] = (random.method_43058() - 0.5) * 0.8;
            }
        }

        for (int y = 0; y <= height; y++) {
            double layerProgress = (double) y / height;

            // The outer radius shrinks linearly to 70% at the top and the inner one to 80%,
            // floored at 1.0. For example, base 4.0 and height 4 at y 2 give outer 3.4 and inner
            // 2.25.
            double currentOuterRadius = baseRadius * (1.0 - layerProgress * 0.3);
            double currentInnerRadius = Math.max(1.0, innerRadius * (1.0 - layerProgress * 0.2));

            // The extra 2 exceeds the largest noise offset plus the 0.5 tolerance, so no cell
            // inside the outline is missed.
            int scanRadius = (int) Math.ceil(currentOuterRadius) + 2;

            for (int x = -scanRadius; x <= scanRadius; x++) {
                for (int z = -scanRadius; z <= scanRadius; z++) {
                    double distance = Math.sqrt(x * x + z * z);

                    double angle = Math.atan2(z, x);
                    // atan2 gives -π to π. Shifting and scaling maps this to 0..36 in 10-degree
                    // sectors, and % 36 folds the value 36 (x -1, z 0, angle π) back to sector 0.
                    int angleIndex = (int)((angle + Math.PI) / (2 * Math.PI) * 36) % 36;
                    double noiseOffset = noiseOffsets[y][angleIndex];

                    double smoothRadius = currentOuterRadius + noiseOffset;

                    // Cells up to 0.5 beyond the noisy radius pass here, but the base and rim
                    // branches below still require distance <= smoothRadius.
                    if (distance > smoothRadius + 0.5) continue;

                    class_2338 blockPos = center.method_10069(x, y, z);

                    if (y == 0 && x == 0 && z == 0) {
                        // Center base
                        world.method_8652(blockPos, coreBlock.method_9564(), 3);
                        continue;
                    }
                    if (y == 0) {
                        // Base layer
                        if (distance <= smoothRadius) {
                            world.method_8652(blockPos, baseBlock.method_9564(), 3);
                        }
                        continue;
                    }

                    // Determine what to place
                    boolean isInner = distance < currentInnerRadius;
                    boolean isEdge = distance >= smoothRadius - 0.5;

                    // The fluid test runs first, so inner cells get fluid on layers 1 to height-1,
                    // including the solid top layer, which leaves a pool ringed by base blocks.
                    if (isInner && y <= height - 1) {
                        world.method_8652(blockPos, fluidBlock.method_9564(), 3);
                    }
                    // Top layer - full block
                    else if (y == height - 1) {
                        if (distance <= smoothRadius) {
                            world.method_8652(blockPos, baseBlock.method_9564(), 3);
                        }
                    }
                    // Middle layers - rim with occasional decoration
                    else if (y != height) {
                        if (distance <= smoothRadius) {
                            // isEdge marks the outer half-block of the ring, for example 3.1 to
                            // 3.6 when smoothRadius is 3.6; about 15% of those cells become
                            // decorBlock.
                            if (isEdge && random.method_43057() < 0.15) {
                                world.method_8652(blockPos, decorBlock.method_9564(), 3);
                            } else {
                                world.method_8652(blockPos, baseBlock.method_9564(), 3);
                            }
                        }
                    }
                }
            }
        }

        int blendRadius = (int) Math.ceil(baseRadius) + 2;

        for (int x = -blendRadius; x <= blendRadius; x++) {
            for (int z = -blendRadius; z <= blendRadius; z++) {
                double distance = Math.sqrt(x * x + z * z);

                if (distance > baseRadius && distance <= baseRadius + 2) {
                    // The chance falls linearly from 0.6 at the mound's edge to 0 two blocks out;
                    // base 3.5 at distance 4.5 gives 0.5 * 0.6 = 0.3.
                    double blendChance = 1.0 - ((distance - baseRadius) / 2.0);

                    if (random.method_43058() < blendChance * 0.6) {
                        class_2338 rimPos = center.method_10069(x, 0, z);

                        class_2680 currentState = world.method_8320(rimPos);
                        class_2680 belowState = world.method_8320(rimPos.method_10074());

                        // Air over solid ground gains a surface block (30% decor, else base),
                        // solid cells at this height are sometimes swapped to base, and other
                        // cells are left alone.
                        if (currentState.method_26215() && belowState.method_26212(world, rimPos.method_10074())) {
                            if (random.method_43057() < 0.3) {
                                world.method_8652(rimPos, decorBlock.method_9564(), 3);
                            } else {
                                world.method_8652(rimPos, baseBlock.method_9564(), 3);
                            }
                        } else if (currentState.method_26212(world, rimPos) && random.method_43057() < 0.4) {
                            // Replace some solid terrain around the rim with the base block
                            world.method_8652(rimPos, baseBlock.method_9564(), 3);
                        }
                    }
                }
            }
        }

        for (int x = -blendRadius; x <= blendRadius; x++) {
            for (int z = -blendRadius; z <= blendRadius; z++) {
                double distance = Math.sqrt(x * x + z * z);

                // This pass works one block under the base layer, out to baseRadius + 1.5 (within
                // blendRadius), and turns about 30% of the solid blocks there into baseBlock.
                if (distance <= baseRadius + 1.5) {
                    if (random.method_43057() < 0.3) {
                        class_2338 underPos = center.method_10069(x, -1, z);
                        class_2680 currentState = world.method_8320(underPos);

                        if (currentState.method_26212(world, underPos)) {
                            world.method_8652(underPos, baseBlock.method_9564(), 3);
                        }
                    }
                }
            }
        }
    }

    public static void register() {
        // Registers a single instance under geyser_feature, with Config.CODEC reading its
        // settings.
        class_2378.method_10230(class_7923.field_41144,
                new class_2960(GeysersMod.MOD_ID, "geyser_feature"),
                new GeyserFeature(Config.CODEC));
    }

    public record Config(String geyserType, int minCount, int maxCount, int spacing) implements class_3037 {
        /**
         * Data keys are snake_case (geyser_type, min_count, max_count, spacing), and each maps to
         * the matching record component.
         */
        public static final Codec<Config> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("geyser_type").forGetter(Config::geyserType),
            Codec.INT.fieldOf("min_count").forGetter(Config::minCount),
            Codec.INT.fieldOf("max_count").forGetter(Config::maxCount),
            Codec.INT.fieldOf("spacing").forGetter(Config::spacing)
        ).apply(instance, Config::new));
    }
}
