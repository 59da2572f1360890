/*
 * An altar slot that accepts only the configured revive item and, on the client, refreshes the
 * open screen whenever its contents change.
 */
package com.lansavik.pickablepets.containers;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.client.ScreenHelper;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.Objects;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ReviveSlot extends Slot {
    public ReviveSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }
    public boolean mayPlace(ItemStack itemStack) {
        // A leading # switches to tag matching, and the NBT setting is then not consulted.
        if(PickablePets.CONFIG.ReviveAltarReviveItem.startsWith("#")){
            return itemStack.is(TagKey.create(Registries.ITEM, ResourceLocation.tryParse(PickablePets.CONFIG.ReviveAltarReviveItem.substring(1))));
        }
        if (itemStack.getItem().arch$registryName() == null) return false;
        if(itemStack.getItem().arch$registryName().toString().equals(PickablePets.CONFIG.ReviveAltarReviveItem)){
            if(PickablePets.CONFIG.ReviveItemNBT.isEmpty()) return true;
            // When NBT is required, a stack with an empty component map never matches. Otherwise
            // the components' string form must equal the setting exactly, so any difference in
            // order or formatting fails.
            if(itemStack.getComponents() == DataComponentMap.EMPTY) return false;
            return Objects.equals(itemStack.getComponents().toString(),PickablePets.CONFIG.ReviveItemNBT);
        }
        return false;
    }

    public void setChanged() {
        super.setChanged();
        // Only the client has a screen to redraw, so the server just marks the container changed.
        if(Platform.getEnvironment() == Env.CLIENT){
            ScreenHelper.tryUpdateScreen(false);
        }
    }
}
