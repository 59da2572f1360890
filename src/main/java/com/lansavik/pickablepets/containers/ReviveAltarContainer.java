/*
 * Server-side menu for the revive altar, pairing the altar's single revive slot with the player's
 * 36 inventory slots. The constructor reads the block entity at the given position and lays out
 * slot 0, then three inventory rows, then the hotbar, so menu indexes 1 to 27 are the main
 * inventory and 28 to 36 the hotbar. quickMoveStack only moves stacks between slot 0 and the
 * player slots. hasReviveCurrency checks the revive slot's contents against that slot's current
 * rule.
 */
package com.lansavik.pickablepets.containers;

import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.blocks.ReviveAltarBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ReviveAltarContainer extends AbstractContainerMenu {

    private final ReviveAltarBlockEntity blockEntity;
    private final BlockPos blockPos;

    /**
     * Slot 0 is the altar's revive slot. The player's inventory and hotbar follow, in the right half
     * of the 276-wide screen, under the inventory label at x 107.
     */
    public ReviveAltarContainer(int id, Level level, BlockPos pos, Inventory inventory, Player player) {
        super(PPRegistry.REVIVE_ALTAR_MENU.get(), id);
        this.blockPos = pos;
        // The cast expects an altar block entity at pos; the block entity also serves as the
        // container behind slot 0.
        this.blockEntity = (ReviveAltarBlockEntity) level.getBlockEntity(pos);
        this.addSlot(new ReviveSlot(this.blockEntity, 0, 172, 52));
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory indexes 9 to 35 are the main rows, 18 pixels apart: row 0, col 0 is
                // index 9 at (108, 84).
                this.addSlot(new Slot(inventory, col + row * 9 + 9, 108 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Hotbar indexes 0 to 8 sit at y 142, below the last main row at 84 + 2 * 18 = 120.
            this.addSlot(new Slot(inventory, col, 108 + col * 18, 142));
        }
    }

    /**
     * It is true only when slot 0 holds a stack that mayPlace still accepts, so a stack placed
     * before the revive item setting changed no longer counts.
     */
    public boolean hasReviveCurrency() {
        ItemStack stack = this.slots.get(0).getItem();
        return !stack.isEmpty() && this.slots.get(0).mayPlace(stack);
    }

    public BlockPos getBlockPosition() {
        return blockPos;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        if (index == 0) {
            // From slot 0, the move fills player slots from the end, starting with the hotbar.
            // Returning EMPTY on a failed move ends the shift-click.
            if (!this.moveItemStackTo(stack, 1, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (!this.moveItemStackTo(stack, 0, 1, false)) {
            return ItemStack.EMPTY;
        }
        // A fully moved stack leaves the slot empty. Otherwise, the slot is marked changed so the
        // reduced count is saved.
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu closes once the block entity is removed or the player is out of reach of it.
        return Container.stillValidBlockEntity(this.blockEntity, player);
    }
}
