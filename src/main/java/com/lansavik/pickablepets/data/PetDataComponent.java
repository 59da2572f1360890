/*
 * Turns a pet's saved compound tag plus a version number into one value and back. The persistent
 * codec keeps the version inside the tag, and the stream codec sends it as a separate int after
 * the tag. Two components are equal when both their tag contents and their versions match, and
 * hashCode uses the same two fields.
 */
package com.lansavik.pickablepets.data;

import com.mojang.serialization.Codec;
import com.lansavik.alexandria.Alexandria;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class PetDataComponent {

    /**
     * The persistent codec writes the version under "VERSION" in a copy of the tag, and fromTag
     * reads it back.
     */
    public static final Codec<PetDataComponent> CODEC = CompoundTag.CODEC.xmap(PetDataComponent::fromTag, dataComponent -> {
        // The held tag is copied so that adding "VERSION" for saving never leaves that key in the
        // component's own tag.
        CompoundTag tag = dataComponent.tag.copy();
        tag.putInt("VERSION", dataComponent.version);
        return tag;
    });

    /**
     * The tag is written before the version, and decode reads them back in that same order, so
     * both sides must change together.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PetDataComponent> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public PetDataComponent decode(RegistryFriendlyByteBuf buffer) {
            return new PetDataComponent(buffer.readNbt(), buffer.readInt());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, PetDataComponent data) {
            buffer.writeNbt(data.tag);
            buffer.writeInt(data.version);
        }
    };

    public final CompoundTag tag;
    public final int version;

    public PetDataComponent(CompoundTag tag, int version) {
        this.tag = tag;
        this.version = version;
    }

    /**
     * A tag with no "VERSION" key gets Alexandria.VERSION. Otherwise the key is read and then
     * removed from the given tag itself, so the caller's tag is changed. For example, {VERSION:3,
     * x:1} gives version 3 with tag {x:1}.
     */
    public static PetDataComponent fromTag(CompoundTag tag) {
        if(!tag.contains("VERSION")) {
            return new PetDataComponent(tag, Alexandria.VERSION);
        }
        int version = tag.getInt("VERSION");
        tag.remove("VERSION");
        return new PetDataComponent(tag, version);
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;

        if(obj == null || getClass() != obj.getClass())
            return false;

        PetDataComponent other = (PetDataComponent) obj;
        return Objects.equals(this.tag, other.tag) && version == other.version;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.tag, version);
    }
}
