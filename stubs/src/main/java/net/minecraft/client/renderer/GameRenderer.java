// Stand-in for Minecraft's GameRenderer shaders.
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Returns a name string here, while Minecraft returns the shader instance.
     */
    public static Object getPositionTexShader() { return "position_tex"; }
}
