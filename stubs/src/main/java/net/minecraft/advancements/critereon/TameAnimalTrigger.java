// Stand-in for Minecraft's TameAnimalTrigger; advancements are not part of the host.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;

public class TameAnimalTrigger {
    /**
     * Does nothing; Minecraft's trigger awards tame-animal advancements.
     */
    public void trigger(ServerPlayer player, Animal animal) {
    }
}
