/*
 * Handles the server side of turning an owned pet into an item, and draws a pet for item or block
 * renderers. Pickup checks ownership and then a series of conditions, and each refusal shows the
 * player a message. The item creation itself is queued on the server thread. renderPet fits any
 * entity's height to a given size and lays it on its side at the last death frame.
 */
package com.lansavik.pickablepets.data;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Helper {
    /**
     * Returns true once the pickup is queued, not once it succeeds, so a full inventory is only
     * reported later by the queued task. Non-server players, non-ownable entities, a null getOwner
     * and an owner id that differs from this player's all return false.
     */
    public static boolean Pickup(LivingEntity livingEntity, LivingEntity playerEntity) {
        if(playerEntity instanceof ServerPlayer player){
            if(livingEntity instanceof OwnableEntity ownableEntity){
                if(ownableEntity.getOwner() == null) return false;
                if(!ownableEntity.getOwnerUUID().equals(player.getUUID())) return false;
                if(!isPickable(livingEntity,player)) return false;
                player.level().getServer().execute(() -> {
                    ItemStack stack = PickablePets.CACHE.createItemStack(livingEntity,new ItemStack(PPRegistry.PET_ITEM.get()));
                    // The pet is cached, flagged as in an item, marked updated and charged only
                    // when the stack fits. Caching happens before the discard, while the entity
                    // still exists.
                    if(!player.addItem(stack)){
                        player.displayClientMessage(Component.translatable("message.pickablepets.full_inventory"), true);
                    }else{
                        PickablePets.CACHE.cache(livingEntity);
                        PickablePets.CACHE.setPetItem(livingEntity.getUUID(),true);
                        PickablePets.CACHE.setUpdated(livingEntity.getUUID());

                        // The cost is deducted even in creative mode, where isPickable skips the
                        // level requirement.
                        player.giveExperienceLevels(-PickablePets.CONFIG.PickupCost);
                        livingEntity.remove(Entity.RemovalReason.DISCARDED);
                        player.playSound(SoundEvents.VILLAGER_YES,1f,player.getVoicePitch());
                    }
                });
                return true;
            }
        }
        return false;
    }

    private static boolean isPickable(LivingEntity livingEntity, Player playerEntity){
        // The checks run in this order and the first failure sends its message. For example, with
        // MaxPetsInInventory 3 and three pet-item slots already filled, the pickup is refused.
        if(PickablePets.CONFIG.MaxPetsInInventory > 0 && countSlotMatchingItem(playerEntity) >= PickablePets.CONFIG.MaxPetsInInventory){
            playerEntity.displayClientMessage(Component.translatable("message.pickablepets.inventory_full"), true);
            return false;
        }
        if(!livingEntity.isAlive()) {
            playerEntity.displayClientMessage(Component.translatable("message.pickablepets.dead"), true);
            return false;
        }
        if(livingEntity.isPassenger()) {
            playerEntity.displayClientMessage(Component.translatable("message.pickablepets.passenger", livingEntity.getVehicle().getDisplayName()), true);
            return false;
        }
        if(!livingEntity.getPassengers().isEmpty()) {
            playerEntity.displayClientMessage(Component.translatable("message.pickablepets.rider"), true);
            return false;
        }
        if(livingEntity.isBaby() && PickablePets.CONFIG.OnlyAdults) {
            playerEntity.displayClientMessage(Component.translatable("message.pickablepets.baby"), true);
            return false;
        }
        if(livingEntity.isSleeping()) {
            playerEntity.displayClientMessage(Component.translatable("message.pickablepets.sleep"), true);
            return false;
        }
        // Distance is in blocks between the two entities. With PickupDistance 40, a pet 40.5 away
        // fails, and 0 skips the check.
        double distance = playerEntity.distanceTo(livingEntity);
        if(PickablePets.CONFIG.PickupDistance > 0 && distance > PickablePets.CONFIG.PickupDistance) {
            playerEntity.displayClientMessage(Component.translatable("message.pickablepets.far"), true);
            return false;
        }
        // For example, with PickupCost 2, a survival player at level 1 is refused.
        if(!playerEntity.isCreative() && playerEntity.experienceLevel < PickablePets.CONFIG.PickupCost) {
            playerEntity.displayClientMessage(Component.translatable("message.pickablepets.noxp"), true);
            return false;
        }
        return true;
    }

    private static int countSlotMatchingItem(Player player) {
        Inventory inventory = player.getInventory();
        int count = 0;
        // Counts occupied main-inventory slots holding the pet item, not the total number of
        // items.
        for(int i = 0; i < inventory.items.size(); i++){
            if(inventory.items.get(i).isEmpty()) continue;
            if(PPRegistry.PET_ITEM.get().equals(inventory.items.get(i).getItem())){
                count++;
            }
        }
        return count;
    }

    public static void renderPet(LivingEntity entity, PoseStack poseStack, MultiBufferSource multiBufferSource, int packedLight, EntityRenderDispatcher entityRenderer, float rotation, float scale) {
        if (entity == null) return;
        poseStack.pushPose();

        //scale so the entity's height fits the given size
        float size = scale / entity.getBbHeight();
        // Centres the entity on the block's x and z and raises it slightly, then rotates it about
        // the vertical axis.
        poseStack.translate(0.5D, 0.125D, 0.5D);
        poseStack.mulPose(Axis.YN.rotationDegrees(rotation));

        //rotate when dead
        if (entity.deathTime == 20) {
            // Only a deathTime of exactly 20 lays the entity down; earlier death frames stay
            // upright.
            poseStack.mulPose(Axis.ZN.rotationDegrees(-90f));
        }

        poseStack.pushPose();
        // size is scale divided by bounding-box height. For example, scale 0.5 with an entity 2
        // tall gives 0.25, so it is drawn 0.5 tall.
        poseStack.scale(size, size, size);
        // Shadows are switched off just for this draw and turned back on afterwards, so later
        // renders still get them.
        entityRenderer.setRenderShadow(false);
        entityRenderer.render(entity, 0d, 0d, 0d, 0f, 0f, poseStack, multiBufferSource, packedLight);
        entityRenderer.setRenderShadow(true);
        poseStack.popPose();
        poseStack.popPose();
    }
}
