// Replacement for the payload Alexandria's packets carry: an entity id with its cache key and data.
package com.lansavik.alexandria.network;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

record EntityPayload(Type<EntityPayload> type, UUID entityID, String key, CompoundTag tag, float distance) implements CustomPacketPayload {
    EntityPayload(Type<EntityPayload> type, UUID entityID, String key) { this(type, entityID, key, new CompoundTag(), 0); }

    static Type<EntityPayload> type(String path) { return new Type<>(ResourceLocation.fromNamespaceAndPath("alexandria", path)); }

    static StreamCodec<FriendlyByteBuf, EntityPayload> codec(Type<EntityPayload> type) {
        return StreamCodec.ofMember((payload, buf) -> {
            buf.writeUUID(payload.entityID);
            buf.writeUtf(payload.key);
            buf.writeNbt(payload.tag);
            buf.writeFloat(payload.distance);
        }, buf -> new EntityPayload(type, buf.readUUID(), buf.readUtf(), buf.readNbt(), buf.readFloat()));
    }
}
