// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent VILLAGER_YES = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.villager.yes"));
}
