// Stand-in for Fabric API's BiomeModifications: records each feature added to biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_2893;
import net.minecraft.class_5321;

public class BiomeModifications {
    private static final List<Addition> ADDITIONS = new ArrayList<>();

    public record Addition(Predicate<String> selector, class_2893.class_2895 step, class_5321<?> feature) {
    }

    public static void addFeature(Predicate<String> selector, class_2893.class_2895 step, class_5321<?> feature) {
        ADDITIONS.add(new Addition(selector, step, feature));
    }

    /** The placed features that the biomes of a dimension get. */
    public static List<class_5321<?>> featuresIn(String dimension) {
        return ADDITIONS.stream().filter(a -> a.selector().test(dimension)).<class_5321<?>>map(Addition::feature).toList();
    }
}
