// Stand-in for Minecraft's RegistryKeys. Placed features are data files here, with no class of their own.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<Object>> field_41245 =
            new class_5321<>(new class_2960("minecraft", "root"), new class_2960("minecraft", "worldgen/placed_feature"));
}
