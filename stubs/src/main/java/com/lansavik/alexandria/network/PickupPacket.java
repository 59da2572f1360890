// Replacement for Alexandria's PickupPacket: the client asks to pick up the entity it looks at.
package com.lansavik.alexandria.network;

import com.lansavik.alexandria.events.PlayerInteractEvent;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class PickupPacket {
    private static final EntityPayload.Type<EntityPayload> TYPE = EntityPayload.type("pickup");

    public static void register() {
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, EntityPayload.codec(TYPE), (payload, context) -> {
            ServerPlayer player = (ServerPlayer) context.getPlayer();
            if (player.serverLevel().getEntity(payload.entityID()) instanceof LivingEntity entity) PlayerInteractEvent.fire(player, entity, true);
        });
    }

    public static void sendToServer(UUID entityID, float distance) {
        NetworkManager.sendToServer(new EntityPayload(TYPE, entityID, "", new CompoundTag(), distance));
    }
}
