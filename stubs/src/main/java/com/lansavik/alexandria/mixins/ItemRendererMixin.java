// Replacement for Alexandria's item renderer hook.
package com.lansavik.alexandria.mixins;

import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRenderer.class)
public abstract class ItemRendererMixin {
    @Inject(method = "renderStatic", at = @At("HEAD"), cancellable = true)
    private void renderStatic_dynamic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed, CallbackInfo ci) {
        ItemRendererRegistry.DynamicItemRenderer renderer = ItemRendererRegistry.INSTANCE.get(stack.getItem());
        if (renderer == null) return;
        renderer.render(stack, context, poseStack, buffers, light);
        ci.cancel();
    }
}
