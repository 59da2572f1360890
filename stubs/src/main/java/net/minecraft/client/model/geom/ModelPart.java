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
        for (float[] c : cubes) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f v = new Vector3f(c[0] + (corner & 1) * c[3], c[1] + (corner >> 1 & 1) * c[4], c[2] + (corner >> 2 & 1) * c[5]).div(16.0F);
                poseStack.last().transformPosition(v);
                consumer.addVertex(v.x, v.y, v.z);
            }
        }
        for (ModelPart child : children.values()) child.render(poseStack, consumer, packedLight, packedOverlay);
        poseStack.popPose();
    }
}
