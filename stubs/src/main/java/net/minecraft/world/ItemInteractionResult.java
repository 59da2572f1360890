// Stand-in for Minecraft's ItemInteractionResult (the result of using an item on a block).
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS, PASS_TO_DEFAULT_BLOCK_INTERACTION, SKIP_DEFAULT_BLOCK_INTERACTION;

    public boolean consumesAction() { return this == SUCCESS; }
}
