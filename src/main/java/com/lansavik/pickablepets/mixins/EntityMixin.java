/*
 * Watches entity removal on the server and, when a tracked pet is killed, marks it dead in the
 * shared cache and then broadcasts that change. The shadowed level, getUUID and getType expose
 * Entity's own members to this hook.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.PickablePets;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityMixin {
    @Shadow public Level level;

    @Shadow public abstract UUID getUUID();
    @Shadow public abstract EntityType<?> getType();

    @Inject(method = "remove(Lnet/minecraft/world/entity/Entity$RemovalReason;)V", at = @At("HEAD"))
    private void remove_Impl(Entity.RemovalReason removalReason, CallbackInfo ci) {
        // Only the KILLED removal reason counts, so unloading, discarding or changing dimension
        // leaves the pet's cached state unchanged; client-side removals are ignored.
        if (!level.isClientSide() && removalReason == Entity.RemovalReason.KILLED) {
            var entityID = getUUID();

            // If a pet is killed, mark the entity as dead
            if (PickablePets.CACHE.isValidPet(entityID)) {
                PickablePets.CACHE.killPet(entityID);
                PickablePets.CACHE.sendToAll(level, entityID);
            }
        }
    }
}
