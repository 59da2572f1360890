// Stand-in for Minecraft's Allay: remembers the player it likes (the game keeps this in its brain).
package net.minecraft.world.entity.animal.allay;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Allay extends PathfinderMob {
    UUID likedPlayer;

    public Allay(EntityType<? extends Allay> type, Level level) { super(type, level); }

    public void setLikedPlayer(UUID player) { likedPlayer = player; }
}
