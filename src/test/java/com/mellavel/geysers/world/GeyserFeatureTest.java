/*
 * Tests the geyser world-generation feature in two ways. One is the host's "place" command, which
 * reads the mod's placed and configured feature JSON. The other is a direct call to the registered
 * feature with a hand-built Config. The cases are where the core and mound go, refusal near water
 * or lava, a column with no floor, floor choice under a roof, the water fallback for other types,
 * and decoding the config keys.
 */
package com.mellavel.geysers.world;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mellavel.geysers.TestGame;
import com.mellavel.geysers.block.GeyserBlockEntity;
import com.mellavel.geysers.block.ModBlocks;
import host.GameHost;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.List;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5821;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GeyserFeatureTest {
    static final class_2338 ORIGIN = new class_2338(0, 64, 0);

    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    /**
     * Fills the 17 by 17 square from -8 to 8 in x and z, for every y from y1 to y2 inclusive.
     */
    static void fill(class_3218 world, int y1, int y2, class_2248 block) {
        for (int x = -8; x <= 8; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = -8; z <= 8; z++) {
                    world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
                }
            }
        }
    }

    /** Runs the registered feature once, with a count of one. */
    static void generate(class_3218 world, String type) {
        GeyserFeature feature = (GeyserFeature) class_7923.field_41144.get(new class_2960("geysers", "geyser_feature"));
        // The arguments are type, min count, max count and spacing, in the key order the decode
        // test shows, so this asks for exactly one geyser with spacing 8.
        feature.method_13151(new class_5821<>(world, ORIGIN, world.field_9229, new GeyserFeature.Config(type, 1, 1, 8)));
    }

    @Test
    void waterGeyserFromItsDataFileBuildsAMoundAroundAWaterCore() {
        // Command output is thrown away; only the resulting world is checked.
        GameHost host = new GameHost(new PrintStream(OutputStream.nullOutputStream()));
        // A 33 by 33 stone slab four blocks deep, with its top at y 63 and air above.
        host.execute("fill -16 60 -16 16 63 16 minecraft:stone");
        host.execute("place 0 64 0");
        List<class_2586> geysers = host.world().blockEntities();
        // Takes the last block entity in the list as the new core rather than assuming it sits at
        // the origin.
        class_2338 core = geysers.get(geysers.size() - 1).getPos();
        assertInstanceOf(GeyserBlockEntity.class, host.world().getBlockEntity(core));
        // The core replaces a top stone block at y 63, one below the origin's y of 64.
        assertEquals(63, core.method_10264());
        assertTrue(host.world().method_8320(core).method_27852(ModBlocks.WATER_GEYSER_CORE));
        assertTrue(host.world().method_8320(core.method_10069(0, 1, 0)).method_27852(class_2246.field_10382));
        boolean rim = false;
        // Any stone at the core's y+1 within 5 blocks either way counts as the mound, since that
        // layer was all air before placing.
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                rim |= host.world().method_8320(core.method_10069(x, 1, z)).method_27852(class_2246.field_10340);
            }
        }
        assertTrue(rim);
    }

    @Test
    void siteWithWaterOrLavaInTheSquareIsRefusedAndOneFurtherOutIsNot() {
        for (class_2248 fluid : List.of(class_2246.field_10382, class_2246.field_10164)) {
            class_3218 world = new class_3218(-64, 320);
            fill(world, 63, 63, class_2246.field_10340);
            // A fluid at x 4, z 4 blocks the site, while the same fluid at x 5, z 4 does not. So
            // in x the checked square reaches 4 blocks out but not 5.
            world.method_8652(new class_2338(4, 63, 4), fluid.method_9564(), 3);
            generate(world, "water");
            assertTrue(world.blockEntities().isEmpty());
            world.method_8652(new class_2338(4, 63, 4), class_2246.field_10340.method_9564(), 3);
            world.method_8652(new class_2338(5, 63, 4), fluid.method_9564(), 3);
            generate(world, "water");
            // The second run uses the same world, which still has no block entity from the refused
            // first run.
            assertEquals(1, world.blockEntities().size());
        }
    }

    @Test
    void columnWithNoFloorPlacesNothing() {
        // A fresh world is all air, so neither type finds a floor and the origin stays air.
        class_3218 world = new class_3218(-64, 320);
        generate(world, "water");
        generate(world, "lava");
        assertTrue(world.blockEntities().isEmpty());
        assertTrue(world.method_8320(ORIGIN).method_26215());
    }

    @Test
    void lavaGeyserTakesTheLowestFloorUnderARoof() {
        // Spans y 0 to 256, with solid layers at 30 to 40 and 90 to 100. The core must replace the
        // top of the lower layer at y 40, not land on the upper one.
        class_3218 world = new class_3218(0, 256);
        fill(world, 30, 40, class_2246.field_10515);
        fill(world, 90, 100, class_2246.field_10515);
        generate(world, "lava");
        assertTrue(world.method_8320(new class_2338(0, 40, 0)).method_27852(ModBlocks.LAVA_GEYSER_CORE));
    }

    @Test
    void typeOtherThanLavaBuildsAWaterGeyser() {
        class_3218 world = new class_3218(-64, 320);
        fill(world, 63, 63, class_2246.field_10340);
        // "steam" is not "lava", so a water core is placed at y 63.
        generate(world, "steam");
        assertTrue(world.method_8320(new class_2338(0, 63, 0)).method_27852(ModBlocks.WATER_GEYSER_CORE));
    }

    @Test
    void configDecodesAllFourKeysAndRefusesAMissingOne() {
        // The decoded record must equal the one built with the same values, so each key reaches
        // its constructor position.
        assertEquals(new GeyserFeature.Config("lava", 1, 3, 8), GeyserFeature.Config.CODEC.decode(JsonParser.parseString(
                "{\"geyser_type\": \"lava\", \"min_count\": 1, \"max_count\": 3, \"spacing\": 8}")));
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> GeyserFeature.Config.CODEC.decode(
                JsonParser.parseString("{\"geyser_type\": \"lava\", \"min_count\": 1, \"max_count\": 3}")));
        // Leaving out "spacing" must throw, and the message must name the missing key.
        assertTrue(error.getMessage().contains("spacing"));
    }
}
