/*
 * Draws the wide action button of the altar screen from the altar texture; it starts inactive, and
 * the caller chooses whether it starts visible.
 */
package com.lansavik.pickablepets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class AltarButton extends Button {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("pickablepets", "textures/gui/altar.png");

    public AltarButton(int pX, int pY, boolean visible, Component pMessage, OnPress pOnPress) {
        super(pX, pY, 75, 18, pMessage, pOnPress, Button.DEFAULT_NARRATION);
        this.visible = visible;
        // Starts inactive; the screen enables it later when its conditions hold.
        this.active = false;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // The hovered or focused sprite sits 18 pixels below the normal one at v 176, in a sheet
        // 512 by 256 pixels.
        guiGraphics.blit(TEXTURE, this.getX(), this.getY(), this.getWidth(), this.getHeight(), 0, 176 + (this.isHoveredOrFocused() ? 18 : 0), this.width, this.height, 512, 256);
        int textColor = this.active ? 16777215 : 10526880;
        // The label is centered, with its top placed for an 8-pixel line, and the widget alpha
        // goes into the top byte of the color.
        guiGraphics.drawCenteredString(font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, textColor | Mth.ceil(this.alpha * 255.0F) << 24);
    }

}
