// Stand-in for Minecraft's Shapes.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(null);
    private static final VoxelShape BLOCK = create(0, 0, 0, 1, 1, 1);

    /**
     * Flat boxes are not turned into the empty shape here, unlike Minecraft.
     */
    public static VoxelShape create(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }

    public static VoxelShape empty() { return EMPTY; }

    public static VoxelShape block() { return BLOCK; }
}
