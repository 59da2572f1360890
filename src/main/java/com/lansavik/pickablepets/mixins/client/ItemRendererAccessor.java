/*
 * Exposes ItemRenderer's textureManager field through a Mixin accessor, so other code can read it
 * directly.
 */
package com.lansavik.pickablepets.mixins.client;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ItemRenderer.class)
public interface ItemRendererAccessor {
    @Accessor("textureManager")
    TextureManager getTextureManager();
}
