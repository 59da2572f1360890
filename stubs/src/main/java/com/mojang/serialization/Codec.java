// Stand-in for Mojang's DataFixerUpper Codec.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.Tag;

/**
 * Works only with NBT Tags, with no DynamicOps or DataResult as in DataFixerUpper.
 */
public interface Codec<A> {
    Tag encode(A value);

    A decode(Tag tag);

    static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            public Tag encode(A value) { return encoder.apply(value); }
            public A decode(Tag tag) { return decoder.apply(tag); }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), tag -> to.apply(decode(tag)));
    }
}
