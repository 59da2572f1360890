/*
 * Draws a spinning textured cube above each revive altar block entity. createBallLayer builds the
 * mesh that the constructor bakes, and render places and turns that part each frame.
 */
package com.lansavik.pickablepets.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.PickablePetsClient;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class ReviveAltarRenderer implements BlockEntityRenderer<ReviveAltarBlockEntity> {

    /**
     * The texture sheet is 512 by 256 pixels, as declared in createBallLayer, so texOffs(300, 0)
     * falls inside it.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(PickablePets.MOD_ID, "textures/gui/altar.png");
    private final ModelPart ball;

    public ReviveAltarRenderer(BlockEntityRendererProvider.Context context) {
        // The baked layer must come from createBallLayer, because getChild looks up the "ball"
        // child named there.
        this.ball = context.bakeLayer(PickablePetsClient.ALTAR_BALL).getChild("ball");
    }

    /**
     * A 6px cube, textured from an unused corner of the altar sheet.
     */
    public static LayerDefinition createBallLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("ball", CubeListBuilder.create().texOffs(300, 0).addBox(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.ZERO);
        return LayerDefinition.create(mesh, 512, 256);
    }

    /**
     * Draws the ball above the altar, turning 2 degrees a tick with the block entity's time.
     */
    @Override
    public void render(ReviveAltarBlockEntity altar, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        // Push and pop keep the translation and rotation from leaking into the caller's pose
        // stack.
        poseStack.pushPose();
        // The box spans -3 to 3 pixels about its origin, so it spins about its own centre, half a
        // block in and a quarter block above the block.
        poseStack.translate(0.5D, 1.25D, 0.5D);
        // partialTick smooths motion between ticks: time 200 and partialTick 0.5 give 401 degrees,
        // wrapped to 41.
        poseStack.mulPose(Axis.YP.rotationDegrees(((altar.time + partialTick) * 2.0F) % 360.0F));
        this.ball.render(poseStack, buffers.getBuffer(RenderType.entitySolid(TEXTURE)), light, overlay);
        poseStack.popPose();
    }
}
