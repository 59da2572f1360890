// Stand-in for Minecraft's LevelChunk.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk {
    private final Level level;

    public LevelChunk(Level level) { this.level = level; }

    /**
     * Never creates a missing block entity, unlike IMMEDIATE in Minecraft.
     */
    public BlockEntity getBlockEntity(BlockPos pos, EntityCreationType type) { return level.getBlockEntity(pos); }

    public enum EntityCreationType {
        IMMEDIATE
    }
}
