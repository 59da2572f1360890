/*
 * Draws one row of the altar's pet list: the pet's name at top left and a right-aligned alive or
 * dead label below it. The row keeps the fixed row number it was built with, while updateButton
 * swaps its pet ID, so one widget can show different pets as the list scrolls. Name and status are
 * read from PickablePets.CACHE on every draw.
 */
package com.lansavik.pickablepets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lansavik.pickablepets.PickablePets;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PetButton extends Button {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("pickablepets", "textures/gui/altar.png");
    private static final MutableComponent ALIVE = Component.translatable("gui.pickablepets.alive");
    private static final MutableComponent DEAD = Component.translatable("gui.pickablepets.dead");

    /**
     * Row position in the visible list, 0 for the top row; the screen adds its scroll offset to
     * this to find the pet.
     */
    private int index;
    private UUID petID;

    public PetButton(int pX, int pY, int index, UUID petID, OnPress pOnPress) {
        super(pX, pY, 88, 20, Component.empty(), pOnPress, Button.DEFAULT_NARRATION);
        this.index = index;
        this.petID = petID;
        // Starts hidden; the screen sets visibility while rendering.
        this.visible = false;
    }

    public int getIndex() {
        return index;
    }

    public UUID getPetID() {
        return petID;
    }

    /**
     * Only the pet ID is replaced; the row number stays as it was built.
     */
    public void updateButton(UUID petID, int index) {
        this.petID = petID;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderTexture(0, TEXTURE);
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();

        // Picks sprite rows 20 pixels apart: 0 normal, 20 hovered, 40 hovered and focused, 60
        // focused only.
        int offset = 0;
        if (this.isHovered()) {
            if (this.isFocused()) {
                offset = 40;
            } else {
                offset = 20;
            }
        } else {
            if (this.isFocused()) {
                offset = 60;
            }
        }

        guiGraphics.blit(TEXTURE, this.getX(), this.getY(), this.getWidth(), this.getHeight(), 80, 176 + offset, width, height, 512, 256);
        guiGraphics.drawString(font, PickablePets.CACHE.getEntityName(this.petID), this.getX() + 3, this.getY() + 3, 16777215);

        final boolean isAlive = PickablePets.CACHE.isPetAlive(petID);
        final Component text = isAlive ? ALIVE : DEAD;
        final FormattedCharSequence formattedCharSequence = text.getVisualOrderText();
        // Right-aligns the status with a 3-pixel margin, so a 30-pixel label in an 88-pixel row
        // starts at x + 55.
        final int textX = this.getX() + this.width - font.width(formattedCharSequence) - 3;

        guiGraphics.drawString(font, text, textX, this.getY() + font.lineHeight, isAlive ? 7929720 : 16742520);
    }
}
