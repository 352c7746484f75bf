/*
 * Client-side particle for lava eruptions. The constructor jitters the velocity it is given and
 * randomises size, lifetime and a warm starting colour. Each tick, colour, alpha and size are then
 * recomputed from the fraction of lifetime used, so the particle darkens, fades and shrinks.
 * Factory is what the client registry calls for each GEYSER_LAVA, passing along one shared sprite
 * provider.
 */
package com.mellavel.geysers.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Custom particle for geyser lava eruption effect.
 * Features orange/red colors with rising motion.
 */
@Environment(EnvType.CLIENT)
public class GeyserLavaParticle extends class_4003 {
    private final class_4002 spriteProvider;

    protected GeyserLavaParticle(class_638 world, double x, double y, double z, 
                                 double velX, double velY, double velZ, class_4002 spriteProvider) {
        super(world, x, y, z, velX, velY, velZ);
        
        this.spriteProvider = spriteProvider;
        // Each horizontal axis gets up to ±0.025 of jitter, and the vertical axis up to 0.1 extra,
        // on top of the velocity that was passed in.
        this.field_3852 = velX + (this.field_3840.method_43058() - 0.5) * 0.05;
        this.field_3869 = velY + this.field_3840.method_43058() * 0.1; // Fight gravity
        this.field_3850 = velZ + (this.field_3840.method_43058() - 0.5) * 0.05;
        
        this.field_17867 = 0.2f + this.field_3840.method_43057() * 0.15f;
        // Lifetime is 30 to 59 ticks.
        this.field_3847 = 30 + this.field_3840.method_43048(30); // 1.5-3 seconds
        this.field_3862 = true;
        this.field_3844 = 0.03f; // Light gravity for heat rise
        
        // Orange/red colors with variation
        // Starting colour: red 0.8..1.0, green 0.3..0.7, blue 0.1..0.2.
        this.field_3861 = 0.8f + this.field_3840.method_43057() * 0.2f;
        this.field_3842 = 0.3f + this.field_3840.method_43057() * 0.4f;
        this.field_3859 = 0.1f + this.field_3840.method_43057() * 0.1f;
        this.field_3841 = 0.9f;
        
        this.method_18142(spriteProvider);
    }


    @Override
    public void method_3070() {
        super.method_3070();
        
        // The sprite is picked again after super's update. From the first tick on, the lines below
        // overwrite the constructor's colour, alpha and size.
        this.method_18142(spriteProvider);
        
        // Fade and cool down
        float lifeRatio = (float) this.field_3866 / this.field_3847;
        
        // Transition from bright orange to dark red
        this.field_3861 = Math.max(0.3f, 1.0f - lifeRatio * 0.7f);
        // Green is rolled again every tick and then scaled down, so it flickers, with 0.1 as its
        // floor. Red meanwhile falls to 0.65 at half life.
        this.field_3842 = Math.max(0.1f, (0.3f + this.field_3840.method_43057() * 0.4f) * (1.0f - lifeRatio));
        // Alpha goes from 0.9 down to 0.54 at the end of life.
        this.field_3841 = 0.9f * (1.0f - lifeRatio * 0.4f);
        // Size is rolled again each tick between 0.2 and 0.3 and scaled to 80% by the end. The
        // spawn size of up to 0.35 therefore lasts only until the first tick.
        this.field_17867 = (0.2f + this.field_3840.method_43057() * 0.1f) * (1.0f - lifeRatio * 0.2f);
        
        // Simulate heat shimmer by varying scale slightly
        if (this.field_3866 % 4 == 0 && this.field_3840.method_43057() > 0.7f) {
            // Applies when field_3866 is a multiple of 4 and a 30% roll passes, enlarging that
            // tick's size by 10%.
            this.field_17867 *= 1.1f;
        }
    }

    @Override
    public int method_3068(float tint) {
        // Render at full brightness
        return 0xF000F0;
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(class_2400 type, class_638 world, 
                                      double x, double y, double z, 
                                      double velX, double velY, double velZ) {
            return new GeyserLavaParticle(world, x, y, z, velX, velY, velZ, this.spriteProvider);
        }
    }
}
