// Stand-in for Minecraft's EntityRenderDispatcher: keeps each entity it was asked to draw.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public final List<Entity> rendered = new ArrayList<>();
    public void setRenderShadow(boolean renderShadow) {
    }

    /**
     * Nothing is drawn here and the entity is only recorded, while Minecraft renders it through
     * its entity renderer.
     */
    public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        rendered.add(entity);
    }
}
