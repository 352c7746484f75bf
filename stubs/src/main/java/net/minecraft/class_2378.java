// Stand-in for Minecraft's Registry: id -> entry, each id once.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final String name;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public class_2378(String name) {
        this.name = name;
    }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // Registries here never freeze, so entries can be added at any time, unlike the game's
        // frozen registries.
        if (registry.entries.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException(registry.name + " " + id + " is already registered");
        }
        return entry;
    }

    public String name() {
        return name;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    public class_2960 getId(T entry) {
        return entries.entrySet().stream().filter(e -> e.getValue() == entry).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Set<class_2960> ids() {
        return entries.keySet();
    }
}
