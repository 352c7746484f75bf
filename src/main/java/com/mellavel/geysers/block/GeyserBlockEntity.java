/*
 * Runs each geyser core's eruption cycle. A countdown waits a random number of ticks. The eruption
 * then plays a sound once and emits a particle column every tick for a fixed length, and after
 * that a new wait is drawn. tick is the only code that changes the four state fields, which go
 * into the tag and are read back so a cycle resumes where it stopped. isLava is fixed at
 * construction and picks both the sound and the particle type.
 */
package com.mellavel.geysers.block;

import com.mellavel.geysers.particle.ModParticles;
import com.mellavel.geysers.sound.ModSounds;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * Block entity for geyser cores that handles eruption timing and particle effects.
 */
public class GeyserBlockEntity extends class_2586 {
    private int ticksUntilEruption;
    private int eruptionTicks;
    private boolean isErupting;
    /**
     * Not written to the tag; after a load it comes only from the constructor that built the
     * entity.
     */
    private final boolean isLava;
    private int eruptionHeight;

    // Tunable eruption parameters
    private static final int MIN_ERUPTION_INTERVAL = 200; // 10 seconds minimum
    private static final int MAX_ERUPTION_INTERVAL = 600; // 30 seconds maximum
    private static final int ERUPTION_DURATION = 80; // 4 seconds duration
    private static final int MIN_HEIGHT = 7;
    private static final int MAX_HEIGHT = 15;

    public GeyserBlockEntity(class_2338 pos, class_2680 state) {
        // This is the constructor the registered type's factory uses. It reads isLava from the
        // state's block and falls back to false when that block is not a GeyserCoreBlock.
        this(pos, state, state.method_26204() instanceof GeyserCoreBlock geyserBlock && geyserBlock.isLava());
    }

    public GeyserBlockEntity(class_2338 pos, class_2680 state, boolean isLava) {
        // ModBlocks.GEYSER_BLOCK_ENTITY is only assigned inside registerBlocks, so entities cannot
        // be built correctly before that runs.
        super(ModBlocks.GEYSER_BLOCK_ENTITY, pos, state);
        this.isLava = isLava;
        this.ticksUntilEruption = getRandomInterval();
        this.isErupting = false;
        this.eruptionTicks = 0;
        this.eruptionHeight = MIN_HEIGHT;
    }

    private int getRandomInterval() {
        // The bound is 400, so the wait runs from 200 up to but not including 600 ticks.
        return MIN_ERUPTION_INTERVAL + class_5819.method_43047().method_43048(MAX_ERUPTION_INTERVAL - MIN_ERUPTION_INTERVAL);
    }

    private int getRandomHeight() {
        // The +1 makes the bound 9, so MAX_HEIGHT is reachable and heights run 7 through 15
        // inclusive.
        return MIN_HEIGHT + class_5819.method_43047().method_43048(MAX_HEIGHT - MIN_HEIGHT + 1);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, GeyserBlockEntity entity) {
        // The cast to class_3218 below assumes that every world passing this check is of that
        // type.
        if (world.field_9236) return;

        if (entity.isErupting) {
            entity.eruptionTicks++;
            // Particles are emitted for eruptionTicks 1 through 80. On the 81st call the eruption
            // ends without particles and a fresh wait is drawn.
            if (entity.eruptionTicks <= ERUPTION_DURATION) {
                spawnEruptionParticles((class_3218) world, pos, entity.isLava, entity.eruptionTicks, entity.eruptionHeight);
            } else {
                entity.isErupting = false;
                entity.eruptionTicks = 0;
                entity.ticksUntilEruption = entity.getRandomInterval();
            }
        } else {
            entity.ticksUntilEruption--;
            // The tick that starts an eruption only picks the height and plays the sound.
            // Particles begin on the next call, with eruptionTicks at 1.
            if (entity.ticksUntilEruption <= 0) {
                entity.isErupting = true;
                entity.eruptionHeight = entity.getRandomHeight();
                world.method_8396(null, pos, 
                    entity.isLava ? ModSounds.LAVA_GEYSER_ERUPTION : ModSounds.WATER_GEYSER_ERUPTION,
                    class_3419.field_15245, 1.5f, 0.8f + world.field_9229.method_43057() * 0.4f);
            }
        }
    }

    private static void spawnEruptionParticles(class_3218 world, class_2338 pos, boolean isLava, int tick, int maxHeight) {
        double centerX = pos.method_10263() + 0.5;
        double centerZ = pos.method_10260() + 0.5;
        double baseY = pos.method_10264() + 1.0;

        // Calculate eruption progress (0.0 to 1.0)
        float progress = (float) tick / ERUPTION_DURATION;
        
        // Piecewise linear pattern for vertical expansion and contraction
        float heightMultiplier;
        // Example for height 12: tick 8 gives progress 0.1 and multiplier 0.5, so 6 layers. From
        // tick 16 the column holds full height through tick 56, and by tick 80 the multiplier
        // reaches zero.
        if (progress < 0.2f) {
            // Quick rise (0% to 20% of duration)
            heightMultiplier = progress / 0.2f;
        } else if (progress < 0.7f) {
            // Sustained peak (20% to 70% of duration)
            heightMultiplier = 1.0f;
        } else {
            // Gradual fall (70% to 100% of duration)
            heightMultiplier = 1.0f - ((progress - 0.7f) / 0.3f);
        }
        
        // Apply height multiplier to the max height
        int currentHeight = (int)(maxHeight * heightMultiplier);
        
        // Ensure at least 1 block height when active
        currentHeight = Math.max(1, currentHeight);
        
        // Spawn particles with 1 block stepping
        for (int h = 0; h < currentHeight; h++) {
            // At tick 1, 12 × 0.0625 truncates to 0, and the minimum above still keeps one layer.
            double y = baseY + h;
            
            // Spread grows slightly with height
            double spreadAmount = 0.3 + (h * 0.02);
            // Uses integer division. With currentHeight 12, layer 0 gets 3 + 6 = 9 particles and
            // layer 11 gets 3. A full 15-block column emits 101 particles per tick, plus 5 splash
            // particles.
            int particlesAtHeight = 3 + (currentHeight - h) / 2; // More particles at base, fewer at top
            
            for (int i = 0; i < particlesAtHeight; i++) {
                // Random spread for natural water/lava effect
                double offsetX = (world.field_9229.method_43058() - 0.5) * spreadAmount;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * spreadAmount;
                
                // Random upward velocity with slight horizontal drift
                double velocityY = 0.1 + (world.field_9229.method_43058() * 0.15);
                double velocityX = (world.field_9229.method_43058() - 0.5) * 0.05;
                double velocityZ = (world.field_9229.method_43058() - 0.5) * 0.05;
                
                world.method_14199(isLava ? ModParticles.GEYSER_LAVA : ModParticles.GEYSER_WATER,
                                   centerX + offsetX, y, centerZ + offsetZ, 
                                   0, velocityX, velocityY, velocityZ, 1.0);
            }
        }
        
        // Splash particles spreading outward around the base
        for (int i = 0; i < 5; i++) {
            double spread = 1.5;
            // The horizontal velocity is the offset scaled by 0.1, so each splash particle moves
            // away from the column's centre.
            double offsetX = (world.field_9229.method_43058() - 0.5) * spread;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * spread;
            double y = baseY + 0.2;
            
            world.method_14199(isLava ? ModParticles.GEYSER_LAVA : ModParticles.GEYSER_WATER,
                               centerX + offsetX, y, centerZ + offsetZ, 
                               0, offsetX * 0.1, 0.05, offsetZ * 0.1, 1.0);
        }
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10569("ticksUntilEruption", this.ticksUntilEruption);
        nbt.method_10569("eruptionTicks", this.eruptionTicks);
        nbt.method_10556("isErupting", this.isErupting);
        nbt.method_10569("eruptionHeight", this.eruptionHeight);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        this.ticksUntilEruption = nbt.method_10550("ticksUntilEruption");
        this.eruptionTicks = nbt.method_10550("eruptionTicks");
        this.isErupting = nbt.method_10577("isErupting");
        this.eruptionHeight = nbt.method_10550("eruptionHeight");
    }
}
