/*
 * Records tamable pets on the server in a per-owner file. After tame reaches the tame-animal
 * trigger, the pet is cached, flagged as updated and added asynchronously. When saved data is read
 * for a pet not yet flagged, the owner comes from the tag and the pet is stored through
 * saveOldPet. A dog_reviving marker in the tag skips loading work once. Client worlds, blacklisted
 * types and unowned pets are skipped, and files live at world/data/pets/<owner UUID>.pets.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.data.ItemTagFixer;
import com.lansavik.pickablepets.data.PlayerPets;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TamableAnimal.class)
public abstract class TamableAnimalMixin extends Animal implements OwnableEntity {

    @Override
    @Shadow @Nullable public abstract UUID getOwnerUUID();

    protected TamableAnimalMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Shifted AFTER the trigger call, so this runs only on the path through tame that reaches that
     * call, and only once it has returned.
     */
    @Inject(method = "tame(Lnet/minecraft/world/entity/player/Player;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/advancements/critereon/TameAnimalTrigger;trigger(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/entity/animal/Animal;)V", shift = At.Shift.AFTER))
    private void tame_pets(Player player, CallbackInfo ci) {
        if (!level().isClientSide()) {
            // For a key such as "minecraft:wolf", the namespace "minecraft" is checked against the
            // mod blacklist and the full key against the pet blacklist.
            String entityKey = EntityType.getKey(getType()).toString();
            //check if blacklisted
            if (PickablePets.CONFIG.BlacklistedPets.contains(entityKey) || PickablePets.CONFIG.BlacklistedMods.contains(entityKey.split(":")[0])) {
                return;
            }
            // The owner is read through the shadowed getter; a null owner ends the hook before any
            // caching or file write.
            var owner = getOwnerUUID();
            if (owner == null){
                return;
            }
            var petID = getUUID();
            PickablePets.CACHE.cache((TamableAnimal) (Object) this);
            // The load hook below checks isPetUpdated for this UUID and returns early when it
            // reports true, so a freshly tamed pet is not recorded again as an old pet.
            PickablePets.CACHE.setUpdated(petID);

            var server = ((ServerLevel) level()).getServer();
            var path = server.getWorldPath(new LevelResource("data/pets"));
            path = path.resolve(owner.toString() + ".pets");
            PlayerPets.addPetAsync(path, petID.toString());
        }
    }

    @Inject(method = "readAdditionalSaveData(Lnet/minecraft/nbt/CompoundTag;)V", at = @At("HEAD"))
    private void readAdditionalSaveData_pets(CompoundTag compoundTag, CallbackInfo ci) {
        if (!level().isClientSide()) {
            // dog_reviving acts as a one-time marker: it is removed from the tag and the hook
            // returns at once, so that load neither checks the blacklist nor records the pet.
            if (compoundTag.contains("dog_reviving")){
                compoundTag.remove("dog_reviving");
                return;
            }
            String entityKey = EntityType.getKey(getType()).toString();
            //check if blacklisted
            if (PickablePets.CONFIG.BlacklistedPets.contains(entityKey) || PickablePets.CONFIG.BlacklistedMods.contains(entityKey.split(":")[0]) || PickablePets.CACHE.isPetUpdated(getUUID())) {
                return;
            }

            //update legacy entities
            compoundTag = ItemTagFixer.fixItemTag(compoundTag);
            // Only tags carrying an Owner UUID are treated as pets; unowned animals stop here
            // before anything is cached or saved.
            if (!compoundTag.hasUUID("Owner")) {
                return;
            }

            var owner = compoundTag.getUUID("Owner");
            var petID = getUUID();
            PickablePets.CACHE.cache((TamableAnimal) (Object) this);
            PickablePets.CACHE.setUpdated(petID);

            var server = ((ServerLevel) level()).getServer();
            var path = server.getWorldPath(new LevelResource("data/pets"));
            path = path.resolve(owner.toString() + ".pets");
            PlayerPets.saveOldPet(petID.toString(), path);
        }
    }
}
