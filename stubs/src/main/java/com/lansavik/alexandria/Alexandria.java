// Replacement for the maker's library mod Alexandria, written from this mod's calls.
package com.lansavik.alexandria;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.events.PlayerInteractEvent;
import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.alexandria.network.PickupPacket;
import com.lansavik.alexandria.network.RemoveEntityPacket;
import com.lansavik.alexandria.network.RequestUpdatePacket;
import com.lansavik.alexandria.registry.CommonRegistry;

import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.LifecycleEvent;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.common.Mod;

@Mod(Alexandria.MOD_ID)
public final class Alexandria {
    public static final String MOD_ID = "alexandria";
    public static final int VERSION = 2;

    public Alexandria() {
        CommonRegistry.register();
        PickupPacket.register();
        RequestUpdatePacket.register();
        ClientUpdatePacket.register();
        RemoveEntityPacket.register();
        InteractionEvent.INTERACT_ENTITY.register((player, entity, hand) -> {
            if (player.level().isClientSide || !(entity instanceof LivingEntity living)) return InteractionResult.PASS;
            return PlayerInteractEvent.fire(player, living, false) ? InteractionResult.SUCCESS : InteractionResult.PASS;
        });
        LifecycleEvent.SERVER_STARTED.register(CachedEntities::loadAll);
        LifecycleEvent.SERVER_STOPPING.register(CachedEntities::saveAll);
    }
}
