// Replacement for Alexandria's packet that removes a cached entity on clients.
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.data.CachedEntities;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class RemoveEntityPacket {
    private static final EntityPayload.Type<EntityPayload> TYPE = EntityPayload.type("remove_entity");

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.s2c(), TYPE, EntityPayload.codec(TYPE), (payload, context) -> {
            CachedEntities<?, ?> cache = CachedEntities.getCache(payload.key());
            if (cache != null) cache.receiveRemoveEntity(payload.entityID());
        });
    }

    public static void sendToPlayer(UUID entityID, String key, ServerPlayer player) {
        NetworkManager.sendToPlayer(player, new EntityPayload(TYPE, entityID, key));
    }
}
