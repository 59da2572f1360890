// Stand-in for Minecraft's ModelPart.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

public class ModelPart {
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    public float x, y, z, xRot, yRot, zRot;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) { return children.get(name); }

    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        poseStack.pushPose();
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        poseStack.last().rotateZYX(zRot, yRot, xRot);
        // Each cube adds only its first corner as a single vertex, with no light or overlay, while
        // Minecraft's ModelPart emits every face of each cube.
        for (float[] c : cubes) {
            Vector3f corner = poseStack.last().transformPosition(new Vector3f(c[0], c[1], c[2]).div(16.0F));
            consumer.addVertex(corner.x, corner.y, corner.z);
        }
        for (ModelPart child : children.values()) child.render(poseStack, consumer, packedLight, packedOverlay);
        poseStack.popPose();
    }
}
