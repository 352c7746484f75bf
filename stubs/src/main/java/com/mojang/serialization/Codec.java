// Stand-in for DataFixerUpper's Codec: decodes a value from a gson JsonElement.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface Codec<A> {
    Codec<String> STRING = JsonElement::getAsString;
    Codec<Integer> INT = JsonElement::getAsInt;

    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
