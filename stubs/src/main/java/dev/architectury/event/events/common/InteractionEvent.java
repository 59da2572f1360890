// Stand-in for Architectury's InteractionEvent.
package dev.architectury.event.events.common;

import dev.architectury.event.Event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface InteractionEvent {
    Event<InteractEntity> INTERACT_ENTITY = new Event<>();

    interface InteractEntity {
        /**
         * Returns InteractionResult here, while Architectury's returns EventResult.
         */
        InteractionResult interact(Player player, Entity entity, InteractionHand hand);
    }
}
