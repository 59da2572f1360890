// Stand-in for Minecraft's AllayAi.
package net.minecraft.world.entity.animal.allay;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class AllayAi {
    public static Optional<ServerPlayer> getLikedPlayer(LivingEntity allay) {
        if (!(allay instanceof Allay a) || a.likedPlayer == null) return Optional.empty();
        return allay.level().getPlayerByUUID(a.likedPlayer) instanceof ServerPlayer player ? Optional.of(player) : Optional.empty();
    }
}
