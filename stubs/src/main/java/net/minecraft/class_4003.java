// Stand-in for Minecraft's SpriteBillboardParticle: a particle drawn with a sprite picked by age.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    public class_2960 sprite;

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z);
        this.field_3852 = vx;
        this.field_3869 = vy;
        this.field_3850 = vz;
    }

    public void method_18142(class_4002 spriteProvider) {
        sprite = spriteProvider.sprite(field_3866, field_3847);
    }
}
