// Replacement for Alexandria's ClientUpdatePacket: a cached entity's info, loaded into the client's cache.
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.data.CachedEntities;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public class ClientUpdatePacket {
    private static final EntityPayload.Type<EntityPayload> TYPE = EntityPayload.type("client_update");

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.s2c(), TYPE, EntityPayload.codec(TYPE), (payload, context) -> {
            CachedEntities<?, ?> cache = CachedEntities.getCache(payload.key());
            if (cache != null) cache.receiveUpdate(payload.entityID(), payload.tag(), Minecraft.getInstance().level);
        });
    }

    public static void sendToPlayer(UUID entityID, CompoundTag tag, String key, ServerPlayer player) {
        NetworkManager.sendToPlayer(player, new EntityPayload(TYPE, entityID, key, tag, 0));
    }
}
