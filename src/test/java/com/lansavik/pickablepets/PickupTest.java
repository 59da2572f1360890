/*
 * Tests picking pets up, by sneaking and right-clicking and by the key shortcut. It checks the
 * experience cost and the config switches. It also checks each refusal, which leaves the pet in
 * place and sends a keyed message, or no message at all for someone else's wolf. The final test
 * checks that creative mode skips the cost and that a pickup distance of zero removes the range
 * limit.
 */
package com.lansavik.pickablepets;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static com.lansavik.pickablepets.PickablePets.CONFIG;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PickupTest extends TestHost {
    /**
     * A picked-up pet is removed from the world, marked in an item and updated, and the pickUp
     * helper still gives a non-empty stack for it.
     */
    static void assertPickedUp(LivingEntity pet) {
        assertTrue(pet.isRemoved());
        assertTrue(CACHE.isInItem(pet.getUUID()) && CACHE.isPetUpdated(pet.getUUID()));
        assertFalse(pickUp(pet).isEmpty());
    }

    @Test
    void sneakRightClickPicksUpPetsIntoItemsForLevels() {
        Wolf wolf = tamedWolf();
        Cat cat = spawn(EntityType.CAT);
        cat.tame(owner);
        assertEquals(InteractionResult.SUCCESS, owner.interactOn(wolf, InteractionHand.MAIN_HAND));
        owner.interactOn(cat, InteractionHand.MAIN_HAND);
        server.tick();
        assertPickedUp(wolf);
        assertPickedUp(cat);
        // Two pickups must leave the owner at level 6.
        assertEquals(6, owner.experienceLevel);
        Wolf standing = tamedWolf();
        owner.setShiftKeyDown(false);
        // Without sneaking, right-clicking passes and nothing is picked up.
        assertEquals(InteractionResult.PASS, owner.interactOn(standing, InteractionHand.MAIN_HAND));
        owner.setShiftKeyDown(true);
        // With sneak right-click disabled, the pickUp helper leaves the wolf in the world.
        CONFIG.SneakRightClick = false;
        pickUp(standing);
        assertFalse(standing.isRemoved());
    }

    @Test
    void keyShortcutPicksUpTheTargetedPetWithoutSneaking() {
        owner.setShiftKeyDown(false);
        Wolf wolf = tamedWolf();
        Minecraft.getInstance().crosshairPickEntity = wolf;
        CONFIG.KeyShortcut = false;
        // The client tick handles the key press, and the server tick handles the request this
        // sends.
        KeyMapping.click(GLFW.GLFW_KEY_G);
        Minecraft.getInstance().tick();
        server.tick();
        assertFalse(wolf.isRemoved());
        CONFIG.KeyShortcut = true;
        KeyMapping.click(GLFW.GLFW_KEY_G);
        Minecraft.getInstance().tick();
        server.tick();
        assertTrue(wolf.isRemoved() && CACHE.isInItem(wolf.getUUID()));
    }

    @Test
    void refusedPickupsLeaveThePetAndTellWhy() throws Exception {
        Horse horse = spawn(EntityType.HORSE);
        // Both blacklist keys expect the same message; the trailing space only keeps the map keys
        // distinct and is trimmed at 687. The empty key means a refusal that sends no message.
        Map<String, Consumer<Wolf>> refusals = Map.ofEntries(
                Map.entry("blacklist", wolf -> CONFIG.BlacklistedPets.add("minecraft:wolf")),
                Map.entry("blacklist ", wolf -> CONFIG.BlacklistedMods.add("minecraft")),
                Map.entry("", wolf -> wolf.setOwnerUUID(UUID.randomUUID())),
                Map.entry("inventory_full", wolf -> {
                    CONFIG.MaxPetsInInventory = 1;
                    owner.addItem(new ItemStack(PPRegistry.PET_ITEM.get()));
                }),
                Map.entry("dead", wolf -> wolf.setHealth(0)),
                Map.entry("passenger", wolf -> wolf.startRiding(horse)),
                Map.entry("rider", wolf -> spawn(EntityType.CAT).startRiding(wolf)),
                Map.entry("baby", wolf -> wolf.setBaby(true)),
                Map.entry("sleep", wolf -> wolf.startSleeping(wolf.blockPosition())),
                Map.entry("far", wolf -> wolf.setPos(41, 0, 0)),
                Map.entry("noxp", wolf -> owner.experienceLevel = 1),
                Map.entry("full_inventory", wolf -> owner.getInventory().items.replaceAll(stack -> new ItemStack(Items.OAK_LOG))));
        for (var refusal : refusals.entrySet()) {
            // Resetting before each case keeps config and messages from leaking between refusals.
            reset();
            Wolf wolf = tamedWolf();
            refusal.getValue().accept(wolf);
            pickUp(wolf);
            assertFalse(wolf.isRemoved(), refusal.getKey());
            String key = refusal.getKey().trim();
            // Only the passenger message takes an argument, the name of the horse being ridden.
            Object[] args = key.equals("passenger") ? new Object[]{horse.getDisplayName()} : new Object[0];
            assertEquals(key.isEmpty() ? List.of() : List.of(Component.translatable("message.pickablepets." + key, args)), owner.displayedMessages, key);
        }
        reset();
        ServerPlayer other = join("Other");
        other.setShiftKeyDown(true);
        Wolf wolf = tamedWolf();
        for (var entity : List.of(wolf, owner, new ItemEntity(level(), 0, 0, 0, new ItemStack(Items.DIAMOND)))) {
            // Sneaking on another player's wolf, on a player or on an item entity passes silently.
            assertEquals(InteractionResult.PASS, other.interactOn(entity, InteractionHand.MAIN_HAND));
        }
        assertTrue(other.displayedMessages.isEmpty());
    }

    @Test
    void creativeSkipsTheCostAndDistanceZeroHasNoLimit() {
        owner.experienceLevel = 0;
        owner.setGameMode(GameType.CREATIVE);
        // A distance of 0 means no limit, so a wolf 1000 blocks away is taken. Creative mode also
        // lets level 0 pay the cost.
        CONFIG.PickupDistance = 0;
        Wolf wolf = tamedWolf();
        wolf.setPos(1000, 0, 0);
        pickUp(wolf);
        assertTrue(wolf.isRemoved());
    }
}
