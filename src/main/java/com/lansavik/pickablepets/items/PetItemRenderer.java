/*
 * Draws a held or displayed pet item by rendering the live pet entity it stands for. The pet is
 * fetched from the shared cache using the stack and the client level, and nothing is drawn when no
 * pet is found.
 */
package com.lansavik.pickablepets.items;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.data.Helper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class PetItemRenderer implements ItemRendererRegistry.DynamicItemRenderer {

    /**
     * The dispatcher is fetched on first render and reused for every later call.
     */
    private EntityRenderDispatcher entityRenderer;

    @Override
    public void render(ItemStack itemStack, ItemDisplayContext itemDisplayContext, PoseStack poseStack, MultiBufferSource multiBufferSource, int light) {

        if(this.entityRenderer == null) {
            this.entityRenderer = Minecraft.getInstance().getEntityRenderDispatcher();
        }

        // A stack with no cached pet for the client level renders nothing at all.
        LivingEntity pet = PickablePets.CACHE.getEntity(itemStack, Minecraft.getInstance().level);
        if(pet == null) {
            return;
        }

        Helper.renderPet(pet, poseStack, multiBufferSource, light, this.entityRenderer, 0.0f, 0.85f);

    }
}
