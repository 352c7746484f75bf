// Stand-in for Minecraft's Particle: ages, falls under gravity, moves and lands on solid blocks.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 world;
    public double x;
    public double y;
    public double z;
    public double field_3852;
    public double field_3869;
    public double field_3850;
    public float field_3861 = 1f;
    public float field_3842 = 1f;
    public float field_3859 = 1f;
    public float field_3841 = 1f;
    public float field_17867 = 0.1f;
    public int field_3866;
    public int field_3847;
    public float field_3844;
    public boolean field_3845;
    public boolean field_3862 = true;
    protected final class_5819 field_3840 = class_5819.method_43047();
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_3070() {
        if (field_3866++ >= field_3847) {
            dead = true;
            return;
        }
        // The game subtracts 0.04 times gravity strength and damps velocity each tick; here the
        // full value is subtracted and velocity is never damped.
        field_3869 -= field_3844;
        double nextY = y + field_3869;
        class_2338 below = new class_2338((int) Math.floor(x), (int) Math.floor(nextY), (int) Math.floor(z));
        if (field_3862 && field_3869 < 0 && world.method_8320(below).method_26212(world, below)) {
            y = below.method_10264() + 1;
            field_3869 = 0;
            field_3845 = true;
        } else {
            y = nextY;
            field_3845 = false;
        }
        x += field_3852;
        z += field_3850;
    }

    /** Packed light; no light engine here, so full sky light and no block light. */
    public int method_3068(float tint) {
        return 0xF00000;
    }

    public abstract class_3999 method_18122();

    public boolean isAlive() {
        return !dead;
    }
}
