// Replacement for Alexandria's RequestUpdatePacket: a client asks the server for a cached entity.
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.data.CachedEntities;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class RequestUpdatePacket {
    private static final EntityPayload.Type<EntityPayload> TYPE = EntityPayload.type("request_update");

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, EntityPayload.codec(TYPE), (payload, context) -> {
            CachedEntities<?, ?> cache = CachedEntities.getCache(payload.key());
            if (cache != null) cache.sendCachedEntity((ServerPlayer) context.getPlayer(), payload.entityID());
        });
    }

    public static void sendToServer(UUID entityID, String key) { NetworkManager.sendToServer(new EntityPayload(TYPE, entityID, key)); }
}
