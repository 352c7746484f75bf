// Stand-in for Minecraft's Identifier.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** Reads "namespace:path"; a bare path is in the minecraft namespace. */
    public static class_2960 parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
