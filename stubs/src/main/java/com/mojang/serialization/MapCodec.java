// Stand-in for DataFixerUpper's MapCodec: one named field of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

public class MapCodec<A> {
    private final String name;
    private final Codec<A> codec;

    public MapCodec(String name, Codec<A> codec) {
        this.name = name;
        this.codec = codec;
    }

    /** The getter serves encoding, which nothing does here. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }

    public A decode(JsonObject object) {
        JsonElement value = object.get(name);
        if (value == null) {
            throw new IllegalArgumentException("No key " + name + " in " + object);
        }
        return codec.decode(value);
    }
}
