/*
 * Declares every registry entry of the mod through Architectury deferred registers, one register
 * per Minecraft registry, all under the PickablePets.MOD_ID namespace. The static fields run in
 * textual order when the class loads, and each adds a supplier to its register. Nothing reaches
 * the game until register() is called from PickablePets.init. The four altar entries depend on
 * PickablePets.CONFIG.ReviveAltar at class-load time. When that option is off they stay null, so
 * every caller must check the same flag before calling get().
 */
package com.lansavik.pickablepets;

import com.lansavik.alexandria.registry.CommonRegistry;
import com.lansavik.pickablepets.blocks.ReviveAltarBlock;
import com.lansavik.pickablepets.blocks.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.data.PetDataComponent;
import com.lansavik.pickablepets.items.PetItem;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class PPRegistry {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(PickablePets.MOD_ID, Registries.ITEM);
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(PickablePets.MOD_ID, Registries.BLOCK);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(PickablePets.MOD_ID, Registries.BLOCK_ENTITY_TYPE);
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(PickablePets.MOD_ID, Registries.MENU);
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(PickablePets.MOD_ID, Registries.DATA_COMPONENT_TYPE);


    /**
     * The persistent codec stores the pet data with the item stack when it is saved. The stream
     * codec sends it to clients, so client-side renderers can read the same component.
     */
    public static final RegistrySupplier<DataComponentType<PetDataComponent>> PET_DATA_COMPONENT = DATA_COMPONENT_TYPES.register("pet_custom_data", () -> DataComponentType.<PetDataComponent>builder().persistent(PetDataComponent.CODEC).networkSynchronized(PetDataComponent.STREAM_CODEC).build());


    /**
     * A stack size of 1 keeps each captured pet in its own stack, so two pets' data components are
     * never merged.
     */
    public static final RegistrySupplier<Item> PET_ITEM = createItem("pet", () -> new PetItem(new Item.Properties().stacksTo(1)));

    /**
     * Strength 1.0 is the hardness and 1200.0 the blast resistance. The light level is a constant
     * 10 for every state, and noOcclusion is set because the block does not fill its whole cube.
     */
    public static final RegistrySupplier<Block> REVIVE_ALTAR = PickablePets.CONFIG.ReviveAltar ? createBlock("altar",
            () -> new ReviveAltarBlock(BlockBehaviour.Properties.of().mapColor(MapColor.COLOR_BLACK).strength(1.0f, 1200.0f).lightLevel((state) -> 10).noOcclusion())) : null;
    /**
     * The supplier calls REVIVE_ALTAR.get() only when the item is built, so it needs the altar
     * block already registered. It shares the name "altar" with the block, which is allowed
     * because the two live in separate registries.
     */
    public static RegistrySupplier<Item> REVIVE_ALTAR_BLOCK_ITEM = PickablePets.CONFIG.ReviveAltar ? createItem("altar", () -> new BlockItem(REVIVE_ALTAR.get(), new Item.Properties().arch$tab(CommonRegistry.TAB))) : null;
    /**
     * The type is bound to the single altar block. Passing null to build means the type has no
     * data fixer.
     */
    public static final RegistrySupplier<BlockEntityType<ReviveAltarBlockEntity>> REVIVE_ALTAR_BLOCKENTITY = PickablePets.CONFIG.ReviveAltar ? createBlockEntity("altar", () -> BlockEntityType.Builder.of(ReviveAltarBlockEntity::new, REVIVE_ALTAR.get()).build(null)) : null;

    /**
     * On the client the menu is rebuilt from the extra data sent when the server opens it. The
     * block position is read from that buffer and handed to the container together with the
     * player's level and inventory.
     */
    public static final RegistrySupplier<MenuType<ReviveAltarContainer>> REVIVE_ALTAR_MENU = PickablePets.CONFIG.ReviveAltar ? createMenu("revive_altar", () -> MenuRegistry.ofExtended((id, inv, buf) ->
            new ReviveAltarContainer(id, inv.player.level(), buf.readBlockPos(), inv, inv.player))) : null;


    /**
     * Submits each deferred register to the platform; entries created after this call are not
     * covered by these registrations.
     */
    public static void register() {
        BLOCKS.register();
        BLOCK_ENTITIES.register();
        ITEMS.register();
        MENUS.register();
        DATA_COMPONENT_TYPES.register();
    }


    /**
     * Each helper wraps the short name into MOD_ID:name; for example createItem("pet", …)
     * registers pickablepets:pet.
     */
    public static RegistrySupplier<Item> createItem(String name, Supplier<Item> item) {
        return ITEMS.register(ResourceLocation.fromNamespaceAndPath(PickablePets.MOD_ID, name), item);
    }


    public static RegistrySupplier<Block> createBlock(String name, Supplier<Block> block) {
        return BLOCKS.register(ResourceLocation.fromNamespaceAndPath(PickablePets.MOD_ID, name), block);
    }

    public static <T extends BlockEntityType<?>> RegistrySupplier<T> createBlockEntity(String name, Supplier<T> blockEntity) {
        return BLOCK_ENTITIES.register(ResourceLocation.fromNamespaceAndPath(PickablePets.MOD_ID, name), blockEntity);
    }


    public static <T extends MenuType<?>> RegistrySupplier<T> createMenu(String name, Supplier<T> menu) {
        return MENUS.register(ResourceLocation.fromNamespaceAndPath(PickablePets.MOD_ID, name), menu);
    }


}
