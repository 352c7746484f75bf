// Stand-in for Minecraft's BlockState: a block with no properties.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.AIR;
    }

    /** All blocks are solid but air, water and lava. */
    public boolean method_26212(class_5281 world, class_2338 pos) {
        return !method_26215() && block != class_2246.field_10382 && block != class_2246.field_10164;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }
}
