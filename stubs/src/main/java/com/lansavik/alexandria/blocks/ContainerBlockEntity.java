// Replacement for Alexandria's ContainerBlockEntity.
package com.lansavik.alexandria.blocks;

import dev.architectury.registry.menu.ExtendedMenuProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ContainerBlockEntity extends BlockEntity implements Container, ExtendedMenuProvider {
    protected NonNullList<ItemStack> items = NonNullList.create();
    protected int[] SLOTS_FOR_UP = new int[0];
    protected Component displayName = Component.empty();

    public ContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    protected abstract boolean isValidInput(int index, ItemStack stack);

    public void markUpdated() { setChanged(); }

    public int getContainerSize() { return items.size(); }

    public ItemStack getItem(int slot) { return items.get(slot); }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    public boolean canPlaceItem(int slot, ItemStack stack) { return isValidInput(slot, stack); }

    public boolean stillValid(Player player) { return Container.stillValidBlockEntity(this, player); }

    public Component getDisplayName() { return displayName; }

    public void saveExtraData(FriendlyByteBuf buf) { buf.writeBlockPos(worldPosition); }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) continue;
            CompoundTag entry = items.get(i).save(registries);
            entry.putByte("Slot", (byte) i);
            list.add(entry);
        }
        tag.put("Items", list);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        items.replaceAll(stack -> ItemStack.EMPTY);
        for (Tag entry : tag.getList("Items", Tag.TAG_COMPOUND)) {
            CompoundTag slot = (CompoundTag) entry;
            items.set(slot.getByte("Slot"), ItemStack.parseOptional(registries, slot));
        }
    }
}
