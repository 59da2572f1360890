/*
 * Holds the altar's state: a single item slot and a tick counter. The container base class
 * provides the storage and the menu plumbing. isValidInput limits the slot to the revive item set
 * in the config, either by item tag or by exact item id with an optional component match. The
 * counter goes up on every tick and is saved in the block's NBT so it survives reloads.
 */
package com.lansavik.pickablepets.blocks;

import com.lansavik.alexandria.blocks.ContainerBlockEntity;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;

import java.util.Objects;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ReviveAltarBlockEntity extends ContainerBlockEntity {

    /**
     * Starts at a random value from 0 to 99999 and is later overwritten by the saved "timer" value
     * if one exists.
     */
    public int time ;



    public ReviveAltarBlockEntity(BlockPos pos, BlockState state) {
        super(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(),pos, state);
        // The altar holds exactly one stack, at slot 0, and that slot index is also the only one
        // listed in SLOTS_FOR_UP.
        this.items = NonNullList.withSize(1, ItemStack.EMPTY);
        this.SLOTS_FOR_UP = new int[]{0};
        this.displayName = Component.translatable("block.pickablepets.altar");
        this.time = new Random().nextInt(100000);

    }

    @Override
    protected boolean isValidInput(int index, ItemStack stack) {
        // A leading '#' means the configured revive item is an item tag
        if(PickablePets.CONFIG.ReviveAltarReviveItem.startsWith("#")){
            // For "#minecraft:logs" the leading character is dropped and the stack must be in the
            // item tag minecraft:logs. ReviveItemNBT is not checked in this branch.
            var tag = TagKey.create(Registries.ITEM,ResourceLocation.tryParse(PickablePets.CONFIG.ReviveAltarReviveItem.substring(1)));
            return stack.is(tag);
        }
        if(stack.getItem().arch$registryName() == null)return false;
        // Otherwise the full id must match exactly, for example "minecraft:totem_of_undying"; a
        // bare "totem_of_undying" never matches.
        if(!stack.getItem().arch$registryName().toString().equals(PickablePets.CONFIG.ReviveAltarReviveItem))return false;
        if(PickablePets.CONFIG.ReviveItemNBT.isEmpty())return true;
        // This compares references, so only the shared EMPTY map is rejected here. A non-empty
        // config string is then matched against the component map's toString output, which must be
        // exactly equal.
        if(stack.getComponents() == DataComponentMap.EMPTY)return false;
        return Objects.equals(stack.getComponents().toString(), PickablePets.CONFIG.ReviveItemNBT);
    }

    public static <A extends BlockEntity> void clientTick(Level world, BlockPos pPos, BlockState pState, A blockEntity) {
        if (!(blockEntity instanceof ReviveAltarBlockEntity altarBlockEntity)) return;

        // Adds one per tick and then calls markUpdated, which the shown code calls on every tick.
        altarBlockEntity.time++;
        altarBlockEntity.markUpdated();


    }


    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);

        tag.putInt("timer",this.time);

    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.Provider registries) {
        super.loadAdditional(nbt, registries);

        if(nbt == null){
            return;
        }
        // Older saves without "timer" keep the random starting value from the constructor.
        if(nbt.contains("timer")) this.time = nbt.getInt("timer");
    }




    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // Passes the player's own inventory rather than the inventory argument, together with this
        // altar's level and position.
        return new ReviveAltarContainer(id,this.level,this.worldPosition,player.getInventory(),player);
    }






}
