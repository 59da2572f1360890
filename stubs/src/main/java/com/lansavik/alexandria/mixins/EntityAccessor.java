// Replacement for Alexandria's EntityAccessor mixin.
package com.lansavik.alexandria.mixins;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Entity.class)
public interface EntityAccessor {
    @Invoker("setLevel")
    void invokeSetLevel(Level level);

    @Accessor("removalReason")
    void setRemovalReason(Entity.RemovalReason reason);
}
