// Stand-in for the game itself: loads the mod as Fabric Loader does and runs commands in its worlds.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3218;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5821;
import net.minecraft.class_703;
import net.minecraft.class_7923;

public class GameHost {
    private static final List<class_2378<?>> REGISTRIES = List.of(class_7923.field_41175, class_7923.field_41178,
            class_7923.field_41181, class_7923.field_41180, class_7923.field_41172, class_7923.field_41144);
    private final Map<String, class_3218> worlds = new LinkedHashMap<>();
    private final PrintStream out;
    private String dimension = "overworld";
    private long time;

    public GameHost(PrintStream out) {
        this.out = out;
        worlds.put("overworld", new class_3218(-64, 320));
        worlds.put("the_nether", new class_3218(0, 256));
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        for (class_2378<?> registry : REGISTRIES) {
            for (class_2960 id : registry.ids()) {
                if (id.namespace().equals("geysers")) {
                    System.out.println(registry.name() + " " + id);
                }
            }
        }
        for (String dimension : List.of("overworld", "the_nether")) {
            for (class_5321<?> feature : BiomeModifications.featuresIn(dimension)) {
                System.out.println(dimension + " gets " + feature.value());
            }
        }
        GameHost host = new GameHost(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            host.execute(line);
        }
    }

    /** Calls every main, then every client entrypoint named in fabric.mod.json. */
    public static void loadMods() throws ReflectiveOperationException {
        // Unlike Fabric Loader, which runs client entrypoints only in a client environment and
        // also accepts adapter objects, this always runs both lists and reads each entry only as a
        // class name with a no-argument constructor.
        JsonObject entrypoints = readJson("fabric.mod.json").getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    static JsonElement readJson(String path) {
        try (InputStream in = GameHost.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalArgumentException("missing " + path);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    public class_3218 world() {
        return worlds.get(dimension);
    }

    public void execute(String line) {
        String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "fill" -> fill(pos(words, 1), pos(words, 4), words[7]);
                case "setblock" -> fill(pos(words, 1), pos(words, 1), words[4]);
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "reload" -> reload();
                case "particle" -> particle(words);
                case "dimension" -> {
                    if (!worlds.containsKey(words[1])) {
                        throw new IllegalArgumentException("unknown dimension " + words[1]);
                    }
                    dimension = words[1];
                }
                case "place" -> place(pos(words, 1));
                default -> throw new IllegalArgumentException("unknown command " + words[0]);
            }
        } catch (RuntimeException e) {
            out.println("error: " + (e instanceof ArrayIndexOutOfBoundsException ? "missing argument" : e.getMessage())
                    + " in: " + line);
        }
    }

    private static class_2338 pos(String[] words, int from) {
        return new class_2338(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private static <T> T lookup(class_2378<T> registry, String id) {
        T entry = registry.get(class_2960.parse(id));
        if (entry == null) {
            throw new IllegalArgumentException("unknown " + registry.name() + " " + id);
        }
        return entry;
    }

    private void fill(class_2338 from, class_2338 to, String block) {
        class_2680 state = lookup(class_7923.field_41175, block).method_9564();
        for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++) {
            for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++) {
                for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++) {
                    world().method_8652(new class_2338(x, y, z), state, 3);
                }
            }
        }
    }

    private void tick(int ticks) {
        class_3218 world = world();
        for (int i = 0; i < ticks; i++) {
            time++;
            world.tick();
            world.client.tick();
            world.sounds.forEach(s -> out.printf("tick %d: sound %s at %s pitch %.2f%n", time, s.sound().id(), s.pos(), s.pitch()));
            Map<String, double[]> spawned = new TreeMap<>();
            for (class_3218.Spawn spawn : world.spawns) {
                double[] seen = spawned.computeIfAbsent(class_7923.field_41180.getId(spawn.type()).toString(),
                        id -> new double[] {0, Double.MAX_VALUE, -Double.MAX_VALUE});
                seen[0]++;
                seen[1] = Math.min(seen[1], spawn.y());
                seen[2] = Math.max(seen[2], spawn.y());
            }
            spawned.forEach((id, seen) -> out.printf("tick %d: %s x%d, y %.2f to %.2f; client particles alive: %d%n",
                    time, id, (int) seen[0], seen[1], seen[2], world.client.particles.size()));
            world.sounds.clear();
            world.spawns.clear();
        }
        out.println("client particles alive: " + world.client.particles.size());
    }

    /** Saves each block entity and loads it into a new one made by its type, as a chunk reload does. */
    private void reload() {
        for (class_2586 blockEntity : world().blockEntities()) {
            class_2487 nbt = blockEntity.createNbt();
            out.println("saved " + class_7923.field_41181.getId(blockEntity.getType()) + " at " + blockEntity.getPos() + ": " + nbt);
            class_2586 loaded = blockEntity.getType().instantiate(blockEntity.getPos(), blockEntity.getCachedState());
            loaded.method_11014(nbt);
            world().addBlockEntity(loaded);
        }
    }

    private void particle(String[] words) {
        class_2400 type = lookup(class_7923.field_41180, words[1]);
        class_703 particle = ParticleFactoryRegistry.getInstance().get(type).method_3090(type, world().client,
                Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                Double.parseDouble(words[5]), Double.parseDouble(words[6]), Double.parseDouble(words[7]));
        while (particle.isAlive()) {
            out.printf("age %d: pos %.3f %.3f %.3f velocity %.3f %.3f %.3f rgba %.2f %.2f %.2f %.2f scale %.3f light %d%s%n",
                    particle.field_3866, particle.x, particle.y, particle.z, particle.field_3852, particle.field_3869,
                    particle.field_3850, particle.field_3861, particle.field_3842, particle.field_3859, particle.field_3841,
                    particle.field_17867, particle.method_3068(0f), particle.field_3845 ? " on ground" : "");
            particle.method_3070();
        }
        out.println("particle died at age " + particle.field_3866);
    }

    /** Runs each placed feature that the biome modifications give this dimension, at the origin. */
    private void place(class_2338 origin) {
        for (class_5321<?> key : BiomeModifications.featuresIn(dimension)) {
            // Unlike the game, this ignores the placed feature's placement modifiers and runs its
            // configured feature exactly once at the origin, recording each block it sets.
            JsonObject placed = readJson(dataPath(key.registry().path(), key.value())).getAsJsonObject();
            class_2960 configuredId = class_2960.parse(placed.get("feature").getAsString());
            JsonObject configured = readJson(dataPath("worldgen/configured_feature", configuredId)).getAsJsonObject();
            class_3031<?> feature = lookup(class_7923.field_41144, configured.get("type").getAsString());
            Map<class_2338, class_2680> set = new HashMap<>();
            generate(feature, configured.get("config"), new Recording(world(), set), origin);
            out.println("placed " + key.value() + " (" + configured.get("type").getAsString() + ") at " + origin
                    + (set.isEmpty() ? ": nothing set" : ":"));
            Map<Integer, Map<String, Integer>> layers = new TreeMap<>();
            set.forEach((pos, state) -> layers.computeIfAbsent(pos.method_10264(), y -> new TreeMap<>())
                    .merge(class_7923.field_41175.getId(state.method_26204()).toString(), 1, Integer::sum));
            layers.forEach((y, counts) -> out.println("  y " + y + ": " + counts));
        }
    }

    private static String dataPath(String registryPath, class_2960 id) {
        return "data/" + id.namespace() + "/" + registryPath + "/" + id.path() + ".json";
    }

    private <FC extends class_3037> void generate(class_3031<FC> feature, JsonElement config, class_5281 world, class_2338 origin) {
        feature.method_13151(new class_5821<>(world, origin, world().field_9229, feature.codec().decode(config)));
    }

    /** The world as a feature sees it, noting the last block set at each position. */
    private record Recording(class_5281 world, Map<class_2338, class_2680> set) implements class_5281 {
        public class_2680 method_8320(class_2338 pos) {
            return world.method_8320(pos);
        }

        public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
            set.put(pos.method_10062(), state);
            return world.method_8652(pos, state, flags);
        }

        public int method_31607() {
            return world.method_31607();
        }

        public int method_31600() {
            return world.method_31600();
        }
    }
}
