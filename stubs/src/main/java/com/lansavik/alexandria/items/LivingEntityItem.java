// Replacement for Alexandria's LivingEntityItem.
package com.lansavik.alexandria.items;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.data.EntityDataComponent;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public abstract class LivingEntityItem<E extends LivingEntity> extends Item {
    public LivingEntityItem(Properties properties) { super(properties); }

    public abstract String getKey();

    protected abstract InteractionResult place(E entity, ItemStack stack, BlockPos pos, BlockState state, Direction face, ServerPlayer player, ServerLevel level);

    protected void appendExtraText(List<Component> list, EntityDataComponent data, ItemStack stack) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level) || !(context.getPlayer() instanceof ServerPlayer player)) return InteractionResult.SUCCESS;
        ItemStack stack = context.getItemInHand();
        E entity = ((CachedEntities<E, ?>) CachedEntities.getCache(getKey())).getEntity(stack, level);
        if (entity == null) return InteractionResult.FAIL;
        BlockPos pos = context.getClickedPos();
        return place(entity, stack, pos, level.getBlockState(pos), context.getClickedFace(), player, level);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        EntityDataComponent data = EntityDataComponent.get(stack, null);
        if (data != null) appendExtraText(tooltip, data, stack);
    }
}
