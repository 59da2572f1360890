// Replacement for Alexandria's PlayerInteractEvent.
package com.lansavik.alexandria.events;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class PlayerInteractEvent {
    private static final List<Predicate<PlayerInteractEvent>> HANDLERS = new ArrayList<>();
    public final Player player;
    public final LivingEntity entity;
    public final boolean isFromKey;

    private PlayerInteractEvent(Player player, LivingEntity entity, boolean isFromKey) {
        this.player = player;
        this.entity = entity;
        this.isFromKey = isFromKey;
    }

    public static void subscribe(Predicate<PlayerInteractEvent> handler) { HANDLERS.add(handler); }

    public static boolean fire(Player player, LivingEntity entity, boolean isFromKey) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, entity, isFromKey);
        for (Predicate<PlayerInteractEvent> handler : HANDLERS) {
            if (handler.test(event)) return true;
        }
        return false;
    }
}
