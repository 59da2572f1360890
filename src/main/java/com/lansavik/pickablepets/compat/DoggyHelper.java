/*
 * Lets the dog mod's pets go through the pet cache. It recognises that mod's dogs and reads their
 * owner. It revives a dead dog through that mod's own respawn storage, and on success the cache
 * entry is switched to the newly spawned dog.
 */
package com.lansavik.pickablepets.compat;

import com.lansavik.pickablepets.PickablePets;

import doggytalents.api.inferface.AbstractDog;
import doggytalents.common.entity.Dog;
import doggytalents.common.storage.DogRespawnData;
import doggytalents.common.storage.DogRespawnStorage;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DoggyHelper {
    public static boolean isFromMod(LivingEntity entity){
        return entity instanceof AbstractDog;
    }

    public static UUID getOwnerUUID(LivingEntity entity){
        // Callers must check isFromMod first, because any other entity fails this cast.
        return ((AbstractDog)entity).getOwnerUUID();
    }

    public static LivingEntity reviveDog(LivingEntity entity, UUID entityID, Player player, ServerLevel level, BlockPos pos){
        // The cache entry is marked revived before the respawn data is looked up. If either step
        // fails, the old entity is cached again and null tells the caller that nothing was
        // revived.
        PickablePets.CACHE.revivePet(entityID);
        DogRespawnStorage dogRespawnStorage = DogRespawnStorage.get(level);
        DogRespawnData respawnData = dogRespawnStorage.getData(entityID);
        if(respawnData == null) {
            PickablePets.CACHE.cache(entity);
            return null;
        }
        CompoundTag tag = respawnData.write(new CompoundTag());
        tag.getCompound("data").putBoolean("dog_reviving", true);
        respawnData.read(tag);
        Dog dog = respawnData.respawn(level,player,pos.above());
        if(dog == null){
            PickablePets.CACHE.cache(entity);
            return null;
        }
        dogRespawnStorage.remove(respawnData.getDogId());
        PickablePets.CACHE.replaceWolf((ServerPlayer) player, entityID, dog);
        return dog;
    }
}
