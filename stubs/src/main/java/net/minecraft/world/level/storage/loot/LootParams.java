// Stand-in for Minecraft's LootParams.
package net.minecraft.world.level.storage.loot;

import net.minecraft.world.level.Level;

public class LootParams {
    public static class Builder {
        /**
         * The level is not kept, unlike Minecraft's builder.
         */
        public Builder(Level level) {
        }
    }
}
