// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import dev.architectury.event.events.common.InteractionEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    public final List<Component> displayedMessages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public abstract boolean isCreative();

    public boolean isLocalPlayer() { return false; }

    public Component getName() { return Component.literal(name); }

    public Inventory getInventory() { return inventory; }

    /**
     * The hand is ignored and both hands give the selected hotbar stack; Minecraft returns the
     * offhand item for OFF_HAND.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.getSelected(); }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    public void giveExperienceLevels(int levels) { experienceLevel = Math.max(0, experienceLevel + levels); }

    public void displayClientMessage(Component message, boolean overlay) { displayedMessages.add(message); }

    /**
     * Only runs the Architectury listeners until one returns non-PASS; the entity's own
     * interaction is never called, unlike Minecraft.
     */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        for (InteractionEvent.InteractEntity listener : InteractionEvent.INTERACT_ENTITY.listeners()) {
            InteractionResult result = listener.interact(this, entity, hand);
            if (result != InteractionResult.PASS) return result;
        }
        return InteractionResult.PASS;
    }
}
