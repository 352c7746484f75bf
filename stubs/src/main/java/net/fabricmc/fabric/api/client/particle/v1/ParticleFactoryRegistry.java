// Stand-in for Fabric API's ParticleFactoryRegistry: binds particle types to factories with their sprites.
package net.fabricmc.fabric.api.client.particle.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_4002;
import net.minecraft.class_707;
import net.minecraft.class_7923;

public class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2400, class_707<class_2400>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public void register(class_2400 type, PendingParticleFactory<class_2400> constructor) {
        // Fabric API defers this call until sprites load; this stub makes the factory at once.
        factories.put(type, constructor.create(sprites(class_7923.field_41180.getId(type))));
    }

    public class_707<class_2400> get(class_2400 type) {
        return factories.get(type);
    }

    /** Reads assets/namespace/particles/path.json; the game refuses a particle type without one. */
    private static class_4002 sprites(class_2960 id) {
        String path = "assets/" + id.namespace() + "/particles/" + id.path() + ".json";
        List<class_2960> textures = new ArrayList<>();
        try (InputStream in = ParticleFactoryRegistry.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("missing particle definition " + path);
            }
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("textures")) {
                textures.add(class_2960.parse(texture.getAsString()));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(path, e);
        }
        // Vanilla uses age * (count - 1) / maxAge unclamped; here age caps at maxAge and maxAge 0
        // or less gives the first texture.
        return (age, maxAge) -> textures.get(maxAge <= 0 ? 0 : Math.min(age, maxAge) * (textures.size() - 1) / maxAge);
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T> {
        class_707<T> create(class_4002 spriteProvider);
    }
}
