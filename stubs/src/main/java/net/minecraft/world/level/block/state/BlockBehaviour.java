// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Air gets an empty shape here. Minecraft's default is always the full cube, and air
        // blocks override it.
        return properties.isAir ? Shapes.empty() : Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? getShape(state, level, pos, context) : Shapes.empty();
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Always empty here. Minecraft rolls the block's loot table.
     */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) { return List.of(); }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock())) level.removeBlockEntity(pos);
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;

        public static Properties of() { return new Properties(); }

        /**
         * These setters ignore their values here. Minecraft stores them.
         */
        public Properties mapColor(MapColor color) { return this; }

        public Properties strength(float destroyTime, float explosionResistance) { return this; }

        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }

        public Properties noOcclusion() { return this; }

        /**
         * This also turns collision off. Minecraft's air() only sets isAir.
         */
        public Properties air() {
            isAir = true;
            hasCollision = false;
            return this;
        }
    }
}
