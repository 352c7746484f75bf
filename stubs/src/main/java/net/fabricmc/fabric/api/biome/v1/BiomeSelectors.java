// Stand-in for Fabric API's BiomeSelectors; here a biome is known by its dimension's name alone.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

public class BiomeSelectors {
    public static Predicate<String> foundInOverworld() {
        return "overworld"::equals;
    }

    public static Predicate<String> foundInTheNether() {
        return "the_nether"::equals;
    }
}
