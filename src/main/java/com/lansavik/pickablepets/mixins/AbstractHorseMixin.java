/*
 * Records horse-family pets on the server in a per-owner file. When tameWithName reaches the
 * tame-animal trigger, the pet is cached, flagged as updated and added asynchronously. When saved
 * data is read for a pet not yet flagged, the owner comes from the tag and the pet is saved
 * through saveOldPet. Both paths skip client worlds, blacklisted types and unowned horses, and
 * both write to world/data/pets/<owner UUID>.pets.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.data.ItemTagFixer;
import com.lansavik.pickablepets.data.PlayerPets;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractHorse.class)
public abstract class AbstractHorseMixin extends Animal {
    /**
     * Shadows the horse's own owner getter so the taming hook can read the owner; a null result
     * ends that hook before anything is cached.
     */
    @Shadow @Nullable public abstract UUID getOwnerUUID();

    protected AbstractHorseMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Shifted AFTER the trigger call, so the work runs only on the path inside tameWithName that
     * reaches that call, and only once it has returned.
     */
    @Inject(method = "tameWithName(Lnet/minecraft/world/entity/player/Player;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/advancements/critereon/TameAnimalTrigger;trigger(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/entity/animal/Animal;)V", shift = At.Shift.AFTER))
    private void tameWithName_pets(Player player, CallbackInfoReturnable<Boolean> cir) {
        if (!level().isClientSide()) {
            // The key is namespace:path, for example "minecraft:horse"; splitting on ':' gives
            // "minecraft", which is checked against the mod blacklist, while the full key is
            // checked against the pet blacklist.
            String entityKey = EntityType.getKey(getType()).toString();
            //check if blacklisted
            if (PickablePets.CONFIG.BlacklistedPets.contains(entityKey) || PickablePets.CONFIG.BlacklistedMods.contains(entityKey.split(":")[0])) {
                return;
            }
            var owner = getOwnerUUID();
            if (owner == null){
                return;
            }
            var petID = getUUID();
            PickablePets.CACHE.cache((AbstractHorse) (Object) this);
            // readAdditionalSaveData checks isPetUpdated on this same UUID and returns early when
            // it reports true, so a tamed pet is not recorded a second time as an old pet.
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
            String entityKey = EntityType.getKey(getType()).toString();
            //check if blacklisted
            if (PickablePets.CONFIG.BlacklistedPets.contains(entityKey) || PickablePets.CONFIG.BlacklistedMods.contains(entityKey.split(":")[0]) || PickablePets.CACHE.isPetUpdated(getUUID())) {
                return;
            }

            //update legacy entities
            compoundTag = ItemTagFixer.fixItemTag(compoundTag);
            // Only tags carrying an Owner UUID are treated as pets; unowned horses stop here
            // before anything is cached or saved.
            if (!compoundTag.hasUUID("Owner")) {
                return;
            }

            var owner = compoundTag.getUUID("Owner");
            var petID = getUUID();
            PickablePets.CACHE.cache((AbstractHorse) (Object) this);
            PickablePets.CACHE.setUpdated(getUUID());

            var server = ((ServerLevel) level()).getServer();
            var path = server.getWorldPath(new LevelResource("data/pets"));
            path = path.resolve(owner.toString() + ".pets");
            PlayerPets.saveOldPet(petID.toString(), path);
        }
    }
}
