/*
 * Tests the pet item. It covers placing by the clicked face, refusing another player's pet while
 * letting anyone place an allay, the owner tooltip and item renderer, marking pets dead when the
 * item is destroyed, and client cache sync. It also tests converting older stack data, both a data
 * component and a raw custom-data tag, into the current entity component.
 */
package com.lansavik.pickablepets;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static org.junit.jupiter.api.Assertions.*;

import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.alexandria.registry.CommonRegistry;
import com.lansavik.pickablepets.data.PetDataComponent;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PetItemTest extends TestHost {
    /**
     * The stone's top face is at y 64, so a pet placed on it stands at y 64.5.
     */
    static final BlockPos STONE = new BlockPos(0, 63, 0);

    @Test
    void placesPetsByTheClickedFaceAndUsesTheItemUp() {
        level().setBlock(STONE, Blocks.STONE.defaultBlockState(), 3);
        Wolf wolf = tamedWolf();
        ItemStack item = pickUp(wolf);
        assertEquals(InteractionResult.SUCCESS, useOn(owner, STONE, Direction.UP));
        server.tick();
        assertSame(wolf, level().getEntity(wolf.getUUID()));
        // The same wolf instance returns at the clicked block's centre on x and z, one half block
        // above the face.
        assertEquals(new Vec3(0.5, 64.5, 0.5), wolf.position());
        assertEquals(0, item.getCount());
        assertFalse(CACHE.isInItem(wolf.getUUID()));
        owner.setGameMode(GameType.CREATIVE);
        Cat cat = spawn(EntityType.CAT);
        cat.tame(owner);
        ItemStack catItem = pickUp(cat);
        useOn(owner, STONE, Direction.DOWN);
        Wolf inAir = tamedWolf();
        pickUp(inAir);
        useOn(owner, new BlockPos(5, 70, 5), Direction.UP);
        server.tick();
        // Placed on the bottom face, the cat goes to the block below, at 62 + 0.5. The item leaves
        // the inventory even in creative.
        assertEquals(new Vec3(0.5, 61.5, 0.5), cat.position());
        assertFalse(owner.getInventory().items.contains(catItem));
        // Clicking air at y 70 puts the pet in that block itself, giving 70.5 rather than 71.5.
        assertEquals(new Vec3(5.5, 70.5, 5.5), inAir.position());
    }

    @Test
    void someoneElsesPetIsRefusedButAnAllayIsPlacedByAnyone() {
        ServerPlayer other = join("Other");
        ItemStack item = pickUp(tamedWolf());
        other.getInventory().items.set(0, item);
        // Another player's use of the wolf item fails, and the item keeps its count of one.
        assertEquals(InteractionResult.FAIL, useOn(other, STONE, Direction.UP));
        Allay allay = spawn(EntityType.ALLAY);
        allay.setLikedPlayer(owner.getUUID());
        other.getInventory().items.set(0, pickUp(allay));
        // An allay placed by another player succeeds and returns as the same instance.
        assertEquals(InteractionResult.SUCCESS, useOn(other, STONE, Direction.UP));
        server.tick();
        assertEquals(1, item.getCount());
        assertSame(allay, level().getEntity(allay.getUUID()));
    }

    static void render(ItemStack stack) {
        // The stack is drawn at full light, and the buffer source returns null for every render
        // type.
        Minecraft.getInstance().getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI, 0xF000F0, 0, new PoseStack(), type -> null, level(), 0);
    }

    @Test
    void tooltipEndsWithTheOwnerAndTheRendererDrawsThePet() {
        Wolf wolf = tamedWolf();
        ItemStack item = pickUp(wolf);
        List<Component> lines = item.getTooltipLines(Item.TooltipContext.EMPTY, owner, TooltipFlag.NORMAL);
        assertEquals(Component.translatable("tooltip.pickablepets.owner", owner.getName().getString()), lines.get(lines.size() - 1));
        List<?> drawn = Minecraft.getInstance().getEntityRenderDispatcher().rendered;
        drawn.clear();
        render(item);
        // The entity dispatcher records what it draws, so the pet item must draw exactly the
        // picked-up wolf.
        assertEquals(List.of(wolf), drawn);
        ItemStack noUUID = new ItemStack(PPRegistry.PET_ITEM.get());
        noUUID.set(CommonRegistry.ENTITY_DATA_COMPONENT.get(), EntityDataComponent.fromTag(new CompoundTag()));
        render(noUUID);
        assertEquals(1, drawn.size());
        // An item whose entity tag is empty draws nothing and has only one tooltip line, with no
        // owner line.
        assertEquals(1, noUUID.getTooltipLines(Item.TooltipContext.EMPTY, owner, TooltipFlag.NORMAL).size());
    }

    @Test
    void destroyedItemMarksThePetDead() {
        Wolf wolf = tamedWolf();
        ItemEntity dropped = new ItemEntity(level(), 0, 64, 0, pickUp(wolf));
        level().addFreshEntity(dropped);
        // Five damage destroys the dropped item, and that marks the pet dead.
        dropped.hurt(new DamageSource(), 5);
        assertFalse(CACHE.isPetAlive(wolf.getUUID()));
    }

    @Test
    void clientCacheIsFilledFromWhatTheServerSends() {
        Wolf wolf = tamedWolf();
        assertSame(wolf, CACHE.getRender(wolf.getUUID()));
        CACHE.sendToAll(level(), wolf.getUUID());
        // After the server sends the wolf, the client cache holds a separate Wolf copy. Unknown
        // ids return null.
        assertNotSame(wolf, CACHE.getRender(wolf.getUUID()));
        assertTrue(CACHE.getRender(wolf.getUUID()) instanceof Wolf);
        assertNull(CACHE.getRender(UUID.randomUUID()));
    }

    @Test
    void legacyStacksGetTheEntityComponent() {
        Wolf wolf = tamedWolf();
        CompoundTag saved = new CompoundTag();
        wolf.save(saved);
        ItemStack old = new ItemStack(PPRegistry.PET_ITEM.get());
        old.set(PPRegistry.PET_DATA_COMPONENT.get(), new PetDataComponent(saved, 1));
        // A save and parse round trip turns the older component into the entity component with the
        // same tag and the number 1, and removes the old one.
        old = ItemStack.parseOptional(level().registryAccess(), old.save(level().registryAccess()));
        assertSame(wolf, CACHE.getEntity(old, level()));
        assertEquals(new EntityDataComponent(saved, 1), old.get(CommonRegistry.ENTITY_DATA_COMPONENT.get()));
        assertFalse(old.has(PPRegistry.PET_DATA_COMPONENT.get()));
        UUID id = UUID.randomUUID();
        CompoundTag petInfo = new CompoundTag(), custom = new CompoundTag();
        petInfo.putString("pp_type", "minecraft:cat");
        petInfo.putUUID("UUID", id);
        petInfo.putString("CustomName", "Tom");
        // The legacy tag stores its owner as a UUID string under "OwnerUUID".
        petInfo.putString("OwnerUUID", owner.getUUID().toString());
        custom.put("pet_info", petInfo);
        ItemStack legacy = new ItemStack(PPRegistry.PET_ITEM.get());
        legacy.set(DataComponents.CUSTOM_DATA, CustomData.of(custom));
        level().setBlock(STONE, Blocks.STONE.defaultBlockState(), 3);
        owner.getInventory().items.set(owner.getInventory().selected, legacy);
        useOn(owner, STONE, Direction.UP);
        server.tick();
        assertFalse(legacy.has(DataComponents.CUSTOM_DATA));
        assertEquals(Component.literal("Tom"), legacy.get(DataComponents.CUSTOM_NAME));
        // Using the item strips the custom data, turns CustomName into the item's name, and places
        // a cat with the given id.
        assertTrue(level().getEntity(id) instanceof Cat && CACHE.getPet(id) instanceof Cat);
    }
}
