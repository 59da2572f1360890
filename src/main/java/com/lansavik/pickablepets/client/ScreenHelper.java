/*
 * Lets other code refresh the altar screen: when the open client screen is a ReviveAltarScreen its
 * buttons are updated, otherwise nothing happens.
 */
package com.lansavik.pickablepets.client;

import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ScreenHelper {

    public static void tryUpdateScreen(boolean updateState) {
        if (Minecraft.getInstance().screen instanceof ReviveAltarScreen altarScreen)
            altarScreen.updateButtons(updateState);
    }

}
