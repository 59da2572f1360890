/*
 * Checks that pets enter PickablePets' CACHE and their owner's pets file when they are tamed or
 * loaded from saved data, and that blacklisted pets or mods are kept out. Every test runs on the
 * single server and owner that TestHost starts, after TestHost.reset has restored the config.
 * Entities are created through TestHost's spawn and tamedWolf, or through the local load helper,
 * which feeds a hand-built tag to a wolf that is never added to the level. The last two tests
 * check that only a kill marks a pet dead, and that an Allay reports its liked player as its
 * owner.
 */
package com.lansavik.pickablepets;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.horse.Horse;

import org.junit.jupiter.api.Test;

class TamingTest extends TestHost {
    @Test
    void tamedPetsAreCachedAndAllListedInTheOwnersFile() {
        // Three taming paths are covered, Wolf.tame, Cat.tame and Horse.tameWithName, and each one
        // must reach the cache and the file.
        Wolf wolf = tamedWolf();
        Cat cat = spawn(EntityType.CAT);
        cat.tame(owner);
        Horse horse = spawn(EntityType.HORSE);
        horse.tameWithName(owner);
        // The file is read once, after all three tamings, so it must already list every UUID;
        // petsFile blocks until the asynchronous read finishes.
        List<String> file = petsFile(owner.getUUID());
        for (LivingEntity pet : List.of(wolf, cat, horse)) {
            assertTrue(CACHE.isPetUpdated(pet.getUUID()));
            assertTrue(file.contains(pet.getUUID().toString()));
        }
    }

    @Test
    void blacklistedPetOrModIsNeitherCachedNorListed() {
        // The pet blacklist entry is added before the wolf is tamed, and the mod entry only
        // afterwards. The wolf is therefore excluded by the pet list alone, and the horse by the
        // mod list.
        PickablePets.CONFIG.BlacklistedPets.add("minecraft:wolf");
        Wolf wolf = tamedWolf();
        PickablePets.CONFIG.BlacklistedMods.add("minecraft");
        Horse horse = spawn(EntityType.HORSE);
        horse.tameWithName(owner);
        for (LivingEntity pet : List.of(wolf, horse)) {
            assertFalse(CACHE.isValidPet(pet.getUUID()));
            assertFalse(petsFile(owner.getUUID()).contains(pet.getUUID().toString()));
        }
    }

    /**
     * The wolf is created but never added to the level, so only its NBT load path can put it in
     * the cache.
     */
    static Wolf load(CompoundTag tag) {
        Wolf wolf = EntityType.WOLF.create(level());
        wolf.load(tag);
        return wolf;
    }

    @Test
    void loadedPetIsCachedAndListedWithItsLegacyOwnerFixed() {
        CompoundTag tag = new CompoundTag();
        // Only the string key OwnerUUID is set, and the assertion below expects the load to turn
        // it into the wolf's owner UUID.
        tag.putString("OwnerUUID", owner.getUUID().toString());
        Wolf wolf = load(tag);
        assertEquals(owner.getUUID(), wolf.getOwnerUUID());
        assertTrue(CACHE.isPetUpdated(wolf.getUUID()));
        assertTrue(petsFile(owner.getUUID()).contains(wolf.getUUID().toString()));
    }

    @Test
    void loadSkipsPetsWithoutOwnerAndRevivingDogs() {
        // An empty tag gives a wolf with no owner, and that wolf must not be a valid pet.
        assertFalse(CACHE.isValidPet(load(new CompoundTag()).getUUID()));
        CompoundTag tag = new CompoundTag();
        tag.putUUID("Owner", owner.getUUID());
        tag.putBoolean("dog_reviving", true);
        Wolf wolf = load(tag);
        // Wolf.load received this same tag object, so the assertion checks that the dog_reviving
        // key was removed from the caller's tag.
        assertFalse(tag.contains("dog_reviving"));
        assertFalse(CACHE.isValidPet(wolf.getUUID()));
    }

    @Test
    void onlyAKilledPetIsMarkedDead() {
        Wolf killed = tamedWolf(), discarded = tamedWolf();
        killed.kill();
        discarded.discard();
        // Kill takes the death path and marks the pet dead. Discard removes the entity without
        // killing it, so the pet still counts as alive.
        assertFalse(CACHE.isPetAlive(killed.getUUID()));
        assertTrue(CACHE.isPetAlive(discarded.getUUID()));
    }

    @Test
    void allayIsOwnedByItsLikedPlayer() {
        Allay allay = spawn(EntityType.ALLAY);
        // The cast compiles against the interface, but at runtime it throws ClassCastException
        // unless Allay implements OwnableEntity.
        OwnableEntity ownable = (OwnableEntity) allay;
        assertNull(ownable.getOwner());
        assertNull(ownable.getOwnerUUID());
        allay.setLikedPlayer(owner.getUUID());
        // assertSame requires the very ServerPlayer instance that TestHost joined, not just a
        // player with an equal UUID.
        assertSame(owner, ownable.getOwner());
        assertEquals(owner.getUUID(), ownable.getOwnerUUID());
    }
}
