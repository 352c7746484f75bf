// Stand-in for Minecraft's Registries.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>("block");
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item");
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>("block_entity_type");
    public static final class_2378<class_2400> field_41180 = new class_2378<>("particle_type");
    public static final class_2378<class_3414> field_41172 = new class_2378<>("sound_event");
    public static final class_2378<class_3031<?>> field_41144 = new class_2378<>("feature");
}
