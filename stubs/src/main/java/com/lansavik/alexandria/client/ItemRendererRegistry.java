// Replacement for Alexandria's ItemRendererRegistry.
package com.lansavik.alexandria.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemRendererRegistry {
    public static final ItemRendererRegistry INSTANCE = new ItemRendererRegistry();
    private final Map<Item, DynamicItemRenderer> renderers = new HashMap<>();

    public void register(Item item, DynamicItemRenderer renderer) { renderers.put(item, renderer); }

    public DynamicItemRenderer get(Item item) { return renderers.get(item); }

    public interface DynamicItemRenderer {
        void render(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffers, int light);
    }
}
