/*
 * An item that carries a pet entity. Using it on a block checks ownership, then schedules the pet
 * to be put back into the world on the server thread. A mod-specific dog goes through a revive
 * helper, and every other pet is re-added directly, after which the stack is used up. When a
 * dropped item entity is destroyed, the pet is marked dead in the cache and the change is sent to
 * everyone. The tooltip shows the owner name held by the cache.
 */
package com.lansavik.pickablepets.items;

import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.alexandria.items.LivingEntityItem;
import com.lansavik.alexandria.mixins.EntityAccessor;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.compat.DoggyHelper;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class PetItem extends LivingEntityItem<LivingEntity> {

    public PetItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String getKey() {
        return "pets";
    }

    @Override
    protected InteractionResult place(LivingEntity entity, ItemStack stack, BlockPos blockPos, BlockState blockState, Direction direction, ServerPlayer player, ServerLevel level) {

        // Allays skip the owner check. Every other pet must be OwnableEntity, and a null owner
        // UUID never equals the player's, so placement fails.
        if(!(entity instanceof Allay) && !player.getUUID().equals(((OwnableEntity) entity).getOwnerUUID())) {
            return InteractionResult.FAIL;
        }

        // A clicked block with collision moves the spawn spot out along the clicked face. The top
        // face of a block at y=64 gives y=65, and the bottom face moves two steps to y=62.
        if(!blockState.getCollisionShape(level, blockPos).isEmpty()) {
            if(direction == Direction.DOWN) {
                blockPos = blockPos.relative(direction, 2);
            } else {
                blockPos = blockPos.relative(direction);
            }
        }

        final BlockPos finalBlockPos = blockPos;
        // Spawning is deferred to the server thread, so SUCCESS is returned before it is known
        // whether the pet was actually placed.
        level.getServer().execute(() -> {

            if(PickablePets.FoundDoggy && DoggyHelper.isFromMod(entity)) {

                LivingEntity dog = DoggyHelper.reviveDog(entity, entity.getUUID(), player, level, finalBlockPos);

                // A failed revive leaves the stack untouched.
                if(dog == null) {
                    return;
                }

                // In creative mode the stack is removed from the inventory. In survival its count
                // drops to zero, so the item is used up in both modes.
                if(player.isCreative()) {
                    player.getInventory().removeItem(stack);
                } else {
                    stack.setCount(0);
                }

            } else {
                // Position, level and a cleared removal reason are set before addFreshEntity,
                // which lets a previously removed entity be added again. If the add is refused,
                // the item is kept and the pet is not cached.
                entity.setPos(Vec3.atCenterOf(finalBlockPos));
                ((EntityAccessor) entity).invokeSetLevel(level);
                ((EntityAccessor) entity).setRemovalReason(null);
                if(!level.addFreshEntity(entity)) {
                    return;
                }

                if(player.isCreative()) {
                    player.getInventory().removeItem(stack);
                } else {
                    stack.setCount(0);
                }

                PickablePets.CACHE.cache(entity);
            }

            // Both branches reach this point only after success, marking the pet as no longer in
            // an item.
            level.getProfiler().push("pickablepets");
            PickablePets.CACHE.setPetItem(entity.getUUID(), false);
            level.getProfiler().pop();
        });
        return InteractionResult.SUCCESS;
    }

    @Override
    public void onDestroyed(ItemEntity itemEntity) {
        // Only the server side updates the cache. Stacks without entity data are ignored.
        if(itemEntity.level().isClientSide) {
            return;
        }
        ServerLevel level = (ServerLevel) itemEntity.level();
        EntityDataComponent data = EntityDataComponent.get(itemEntity.getItem(), level);
        if(data == null) {
            return;
        }
        UUID entityID = data.getTag().getUUID("UUID");
        PickablePets.CACHE.killPet(entityID);
        PickablePets.CACHE.sendToAll(itemEntity.level(), entityID);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void appendExtraText(List<Component> list, EntityDataComponent data, ItemStack itemStack) {
        // Stacks whose tag has no "UUID" get no owner line.
        if(!data.getTag().hasUUID("UUID")) {
            return;
        }
        list.add(Component.translatable("tooltip.pickablepets.owner", PickablePets.CACHE.getOwner(data.getTag().getUUID("UUID"))));
    }
}
