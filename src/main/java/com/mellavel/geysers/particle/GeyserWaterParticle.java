/*
 * Client-side particle for water eruptions, set up like the lava particle but with a shorter life,
 * a larger field_3844 value and a blue-leaning colour that is fixed at spawn. Each tick only alpha
 * and size follow the fraction of lifetime used, and horizontal velocity is damped while
 * field_3845 is set. Factory creates one particle per GEYSER_WATER spawn with the shared sprite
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
 * Custom particle for geyser water eruption effect.
 * Features smooth, translucent water with fluid-like motion.
 */
@Environment(EnvType.CLIENT)
public class GeyserWaterParticle extends class_4003 {
    private final class_4002 spriteProvider;

    protected GeyserWaterParticle(class_638 world, double x, double y, double z, 
                                  double velX, double velY, double velZ, class_4002 spriteProvider) {
        super(world, x, y, z, velX, velY, velZ);
        
        this.spriteProvider = spriteProvider;
        this.field_3852 = velX + (this.field_3840.method_43058() - 0.5) * 0.05;
        this.field_3869 = velY + this.field_3840.method_43058() * 0.1; // Fight gravity
        this.field_3850 = velZ + (this.field_3840.method_43058() - 0.5) * 0.05;
        
        this.field_17867 = 0.15f + this.field_3840.method_43057() * 0.1f;
        // Lifetime is 20 to 39 ticks, against 30 to 59 for lava.
        this.field_3847 = 20 + this.field_3840.method_43048(20); // 1-2 seconds
        this.field_3862 = true;
        this.field_3844 = 0.04f;
        
        // Set water colors - bluish-gray
        this.field_3861 = 0.4f + this.field_3840.method_43057() * 0.2f;
        // Unlike the lava particle's, these colours are never changed later, so each particle
        // keeps the tint rolled here.
        this.field_3842 = 0.6f + this.field_3840.method_43057() * 0.3f;
        this.field_3859 = 0.9f + this.field_3840.method_43057() * 0.1f;
        this.field_3841 = 0.8f;
        
        this.method_18142(spriteProvider);
    }

    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Override
    public void method_3070() {
        super.method_3070();
        
        this.method_18142(spriteProvider);
        
        // Fade out over time
        float lifeRatio = (float) this.field_3866 / this.field_3847;
        // Alpha falls from 0.8 at spawn to 0.4 at the end of life.
        this.field_3841 = 0.8f * (1.0f - lifeRatio * 0.5f);
        // Size is rolled again each tick between 0.15 and 0.2 and shrinks to 70% of that by the
        // end. This replaces the spawn size of up to 0.25.
        this.field_17867 = (0.15f + this.field_3840.method_43057() * 0.05f) * (1.0f - lifeRatio * 0.3f);
        
        // Slow horizontal motion once on the ground
        if (this.field_3845) {
            // The damping applies on every tick the flag holds, so three such ticks leave 0.343 of
            // the horizontal speed.
            this.field_3852 *= 0.7;
            this.field_3850 *= 0.7;
        }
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
            return new GeyserWaterParticle(world, x, y, z, velX, velY, velZ, this.spriteProvider);
        }
    }
}
