// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec built from its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    public RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static class Instance<O> {
        public <A, B, C, D> P4<O, A, B, C, D> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                                    RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
            return new P4<>(a, b, c, d);
        }
    }

    public record P4<O, A, B, C, D>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                                    RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
        public Codec<O> apply(Instance<O> instance, Function4<A, B, C, D, O> function) {
            // This decodes gson JSON directly and throws on bad input, unlike DataFixerUpper,
            // which decodes through DynamicOps and reports failure in a DataResult.
            return json -> {
                JsonObject object = json.getAsJsonObject();
                return function.apply(a.field.decode(object), b.field.decode(object), c.field.decode(object), d.field.decode(object));
            };
        }
    }

    @FunctionalInterface
    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }
}
