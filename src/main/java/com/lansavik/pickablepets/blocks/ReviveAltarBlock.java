/*
 * Defines the revive altar block. Using any item on it server-side opens the altar menu for the
 * block entity at that position. It also fixes the drop, the shape and the ticking of the block.
 * The block entity and its ticker both come from the registered altar block-entity type, so this
 * block works only while the altar is enabled in the config.
 */
package com.lansavik.pickablepets.blocks;

import com.lansavik.alexandria.blocks.BlockWithContents;
import com.lansavik.pickablepets.PPRegistry;

import dev.architectury.registry.menu.MenuRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ReviveAltarBlock extends BlockWithContents {

    public ReviveAltarBlock(Properties properties){
        super(properties);
    }


    /**
     * On the client, and when no altar block entity is found, the interaction is skipped so the
     * default handling can proceed. The server opens an extended menu, whose extra data lets the
     * client container find the block position.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack itemStack, BlockState blockState, Level world, BlockPos blockPos, Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        if (world.isClientSide) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        }
        var be = world.getBlockEntity(blockPos);
        if(be instanceof ReviveAltarBlockEntity altarBlockEntity) {
            // On the server side the player here is a ServerPlayer, which openExtendedMenu
            // requires.
            MenuRegistry.openExtendedMenu((ServerPlayer) player, altarBlockEntity);
            return ItemInteractionResult.SUCCESS;
        }
        return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;

    }
    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Loot tables are ignored: breaking the block always yields exactly one altar item,
        // whatever tool or enchantment is used.
        return List.of(new ItemStack(PPRegistry.REVIVE_ALTAR.get(),1));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get().create(blockPos,blockState);    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // A centred pillar from 0.25 to 0.75 on X and Z and a full block tall, which is half a
        // block (8 pixels) wide. By default the same shape is used for collision.
        return Shapes.create(0.25,0,0.25,0.75,1.0,0.75);
    }


    @Override
    protected <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTicker(BlockEntityType<A> blockEntityType) {
        // A ticker is returned only for the altar's own type; for any other type the result is
        // null and nothing ticks.
        return PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get() == blockEntityType ? ReviveAltarBlockEntity::clientTick : null;
    }
}
