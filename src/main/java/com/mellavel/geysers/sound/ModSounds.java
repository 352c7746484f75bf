/*
 * Creates four static values at class initialisation, each registered through registerSound under
 * an id in the mod's namespace. registerSounds only logs, but calling it forces that
 * initialisation and so the registration.
 */
package com.mellavel.geysers.sound;

import com.mellavel.geysers.GeysersMod;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    // Eruption sounds
    public static final class_3414 WATER_GEYSER_ERUPTION = registerSound("water_geyser_eruption");
    public static final class_3414 LAVA_GEYSER_ERUPTION = registerSound("lava_geyser_eruption");

    // Ambient sounds
    public static final class_3414 WATER_GEYSER_AMBIENT = registerSound("water_geyser_ambient");
    public static final class_3414 LAVA_GEYSER_AMBIENT = registerSound("lava_geyser_ambient");

    private static class_3414 registerSound(String name) {
        // Every sound id uses the mod's namespace.
        class_2960 id = new class_2960(GeysersMod.MOD_ID, name);
        // The one id is both the registry key and the argument to class_3414.method_47908, so each
        // value's own id matches its key.
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void registerSounds() {
        GeysersMod.LOGGER.info("Registered Geyser Sounds!");
    }
}
