// Replacement for Alexandria's EntityDataComponent.
package com.lansavik.alexandria.data;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.items.LivingEntityItem;
import com.lansavik.alexandria.registry.CommonRegistry;
import com.mojang.serialization.Codec;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityDataComponent {
    public static final Codec<EntityDataComponent> CODEC = CompoundTag.CODEC.xmap(EntityDataComponent::fromTag, data -> {
        CompoundTag tag = data.tag.copy();
        tag.putInt("VERSION", data.version);
        return tag;
    });
    public static final StreamCodec<RegistryFriendlyByteBuf, EntityDataComponent> STREAM_CODEC = StreamCodec.ofMember((data, buf) -> {
        buf.writeNbt(data.tag);
        buf.writeInt(data.version);
    }, buf -> new EntityDataComponent(buf.readNbt(), buf.readInt()));

    private final CompoundTag tag;
    private final int version;

    public EntityDataComponent(CompoundTag tag, int version) {
        this.tag = tag;
        this.version = version;
    }

    public static EntityDataComponent fromTag(CompoundTag tag) {
        if (!tag.contains("VERSION")) return new EntityDataComponent(tag, Alexandria.VERSION);
        int version = tag.getInt("VERSION");
        tag.remove("VERSION");
        return new EntityDataComponent(tag, version);
    }

    @Nullable
    public static EntityDataComponent get(ItemStack stack, @Nullable Level level) {
        if (stack.getItem() instanceof LivingEntityItem<?> item && CachedEntities.getCache(item.getKey()) != null) {
            stack = CachedEntities.getCache(item.getKey()).fixIfNeeded(stack, level);
        }
        return stack.get(CommonRegistry.ENTITY_DATA_COMPONENT.get());
    }

    public CompoundTag getTag() { return tag; }

    public boolean equals(Object o) { return o instanceof EntityDataComponent d && tag.equals(d.tag) && version == d.version; }

    public int hashCode() { return Objects.hash(tag, version); }
}
