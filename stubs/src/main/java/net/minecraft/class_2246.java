// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the host use.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = register("air", 0f, 0f);
    public static final class_2248 field_10340 = register("stone", 1.5f, 6f);
    public static final class_2248 field_10515 = register("netherrack", 0.4f, 0.4f);
    public static final class_2248 field_10382 = register("water", 100f, 100f);
    public static final class_2248 field_10164 = register("lava", 100f, 100f);
    public static final class_2248 field_10092 = register("magma_block", 0.5f, 0.5f);
    public static final class_2248 field_9989 = register("mossy_cobblestone", 2f, 6f);

    /**
     * Luminance stays 0 for every block here, though the game's lava gives 15 and magma block 3.
     */
    private static class_2248 register(String name, float hardness, float resistance) {
        class_4970.class_2251 settings = new class_4970.class_2251();
        settings.hardness = hardness;
        settings.resistance = resistance;
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", name), new class_2248(settings));
    }
}
