/*
 * Gives allays ownership by implementing OwnableEntity, with the owner being whichever server
 * player AllayAi reports as liked. The owner therefore follows the allay's current liked player,
 * and both getters return null when there is none.
 */
package com.lansavik.pickablepets.mixins;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.allay.AllayAi;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(Allay.class)
public abstract class AllayMixin extends PathfinderMob implements OwnableEntity {

    protected AllayMixin(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public @Nullable LivingEntity getOwner() {
        // getLikedPlayer yields an Optional of a server player; when it is empty, no owner is
        // reported.
        Optional<ServerPlayer> likedPlayer = AllayAi.getLikedPlayer(this);
        if (likedPlayer.isPresent()) return likedPlayer.get();

        else return null;
    }

    @Nullable
    @Override
    public UUID getOwnerUUID() {
        // Follows the same lookup as getOwner, so the two getters always agree on whether an owner
        // exists.
        Optional<ServerPlayer> likedPlayer = AllayAi.getLikedPlayer(this);

        if (likedPlayer.isPresent()) return likedPlayer.get().getUUID();

        else return null;
    }
}
