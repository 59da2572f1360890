/*
 * Client screen of the revive altar: it lists pets in up to seven scrolling rows, shows where the
 * selected pet is and lets a dead one be revived. init marks the screen as loading and asks the
 * server for the list; populatePetList builds the rows, and render rebinds each row to the pet at
 * scrollOff plus its row number every frame. Selecting a row swaps the select button for the
 * revive button, which is enabled only for a dead pet while the container reports revive currency.
 * updateButtons rechecks that state, and reviving sends the pet ID and altar position to the
 * server.
 */
package com.lansavik.pickablepets.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.network.AltarRequestPacket;
import com.lansavik.pickablepets.network.RevivePacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ReviveAltarScreen extends AbstractContainerScreen<ReviveAltarContainer> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("pickablepets", "textures/gui/altar.png");
    /**
     * Index into petIDS of the selected pet, or -1 when none is selected.
     */
    private int petItem;
    /**
     * Index in petIDS of the pet shown in the top row.
     */
    private int scrollOff;
    /**
     * True while a press that began on the scroll track is being dragged.
     */
    private boolean isDragging;
    /**
     * True from init until populatePetList runs; while it is set, only the loading text is drawn
     * in the info panel.
     */
    private boolean isLoading;
    private List<UUID> petIDS;

    private PetButton[] petButtons;

    private AltarButton selectButton;
    private AltarButton reviveButton;

    public ReviveAltarScreen(ReviveAltarContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
        // Wider than the default panel, so the background is read from a texture 512 pixels wide.
        this.imageWidth = 276;
        this.inventoryLabelX = 107;
    }

    @Override
    protected void init() {
        super.init();
        // Both buttons share one spot and only one is visible at a time; the select button does
        // nothing when pressed and only carries a tooltip.
        this.selectButton = this.addRenderableWidget(new AltarButton(193 + this.leftPos, 51 + this.topPos, true, Component.translatable("gui.pickablepets.select"), button -> {}));
        this.selectButton.setTooltip(Tooltip.create(Component.translatable("gui.pickablepets.select.tooltip")));

        this.reviveButton = this.addRenderableWidget(new AltarButton(193 + this.leftPos, 51 + this.topPos, false, Component.translatable("gui.pickablepets.revive"), button -> {reviveButtonClick();}));
        this.reviveButton.setTooltip(Tooltip.create(Component.translatable("gui.pickablepets.revive.tooltip")));

        // Each init clears the selection and shows the loading text until populatePetList runs.
        this.isLoading = true;
        this.petItem = -1;

        AltarRequestPacket.Client.sendToServer();
    }

    /**
     * Builds at most 7 row buttons, 20px apart, starting 16px below the top. Rows are fixed slots,
     * and render maps each row to petIDS[scrollOff + row]. An empty list keeps the old state but
     * still ends loading.
     */
    public void populatePetList(List<UUID> newPetList) {
        if (!newPetList.isEmpty()) {
            this.petIDS = newPetList;
            // Keeps the scroll offset valid for the new size: an offset of 5 with 9 pets becomes
            // 2, and any list of 7 or fewer resets it to 0.
            this.scrollOff = Math.min(this.scrollOff, Math.max(0, newPetList.size() - 7));
            // Drops a selection that points past the end of the new list.
            if (this.petItem >= newPetList.size()) this.petItem = -1;
            // Old rows are removed first, so rebuilding does not leave duplicate widgets.
            if (this.petButtons != null) for (PetButton button : this.petButtons) this.removeWidget(button);

            final int x = (this.width - this.imageWidth) / 2;
            final int y = (this.height - this.imageHeight) / 2;
            int buttonY = y + 16;
            int count = Math.min(newPetList.size(), 7);
            this.petButtons = new PetButton[count];
            for (int row = 0; row < this.petButtons.length; ++row) {
                // The ID given here is only the starting one; render replaces it each frame
                // according to the scroll offset.
                this.petButtons[row] = this.addRenderableWidget(new PetButton(x + 5, buttonY, row, newPetList.get(row), this::petButtonClick));
                buttonY += 20;
            }
        }
        this.isLoading = false;
    }

    private void petButtonClick(Button button) {
        if (button instanceof PetButton petButton) {
            // Turns the row number into a list index: row 2 with scrollOff 3 selects pet 5.
            this.petItem = petButton.getIndex() + this.scrollOff;
            if (this.petItem != -1) {

                this.selectButton.active = false;
                this.selectButton.visible = false;

                this.reviveButton.visible = true;
                // Enabled only when the cache says the pet is dead, the container has revive
                // currency and a local player exists.
                this.reviveButton.active = !PickablePets.CACHE.isPetAlive(petButton.getPetID()) && this.menu.hasReviveCurrency() && Minecraft.getInstance().player != null;
            }
        }
    }

    private void reviveButtonClick() {
        // Nothing is sent without a selection or without revive currency in the container.
        if (this.petItem == -1 || !this.menu.hasReviveCurrency()) return;

        RevivePacket.Client.sendToServer(this.petIDS.get(this.petItem), this.menu.getBlockPosition());
    }

    public void updateButtons(boolean updateState) {
        // A true flag asks the server for a fresh pet list; the revive state below is recomputed
        // from the current cache either way.
        if (updateState)
            AltarRequestPacket.Client.sendToServer();

        // Only the revive button's enabled state changes here; the visibility of the select and
        // revive buttons is left as it is.
        if (this.petItem == -1 || !this.menu.hasReviveCurrency()) {
            this.reviveButton.active = false;
            return;
        }

        // petItem is below the list size here, since populatePetList drops selections past the
        // end.
        UUID petID = this.petIDS.get(this.petItem);
        LivingEntity pet = PickablePets.CACHE.getPet(petID);

        if (pet == null || Minecraft.getInstance().player == null) {
            this.reviveButton.active = false;
            return;
        }

        this.reviveButton.active = !PickablePets.CACHE.isPetAlive(petID);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        this.renderBackground(guiGraphics, mouseX, mouseY, delta);
        // super.render draws the background, widgets and labels, so the scroller and entity
        // preview drawn below appear on top of them.
        super.render(guiGraphics, mouseX, mouseY, delta);

        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            if (this.petButtons != null) {
                final int x = (this.width - this.imageWidth) / 2;
                final int y = (this.height - this.imageHeight) / 2;

                RenderSystem.setShader(GameRenderer::getPositionTexShader);
                RenderSystem.setShaderTexture(0, TEXTURE);
                this.renderScroller(guiGraphics, x, y);

                int index = this.scrollOff;
                for (PetButton button : this.petButtons) {
                    // Row r shows petIDS[scrollOff + r]; scrollOff stays between 0 and size minus
                    // 7 (0 for short lists), so the last row stays within the list.
                    button.updateButton(this.petIDS.get(index), index);
                    button.visible = button.getIndex() < this.petIDS.size();
                    ++index;
                }
                RenderSystem.enableDepthTest();
            }
        }

        if (this.petItem != -1) {
            // Draws the cached render entity of the selected pet inside the preview box at scale
            // 30, turning it to follow the mouse.
            LivingEntity pet = PickablePets.CACHE.getRender(this.petIDS.get(this.petItem));
            if (pet != null) {
                InventoryScreen.renderEntityInInventoryFollowsMouse(guiGraphics, this.leftPos + 113, this.topPos + 17, this.leftPos + 162, this.topPos + 66, 30, 0.0625F, mouseX, mouseY, pet);
            }
        }

        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Label coordinates are relative to the panel; each line below is centered on x 220 by
        // subtracting half its width, so a 40-pixel line starts at 200.
        super.renderLabels(guiGraphics, mouseX, mouseY);
        Component text;
        FormattedCharSequence formattedCharSequence;

        if (this.isLoading) {
            text = Component.translatable("gui.pickablepets.loading");
            formattedCharSequence = text.getVisualOrderText();
            guiGraphics.drawString(this.font, text, 220 - this.font.width(formattedCharSequence) / 2, 25, 16777215, false);
            return;
        }

        if (this.petIDS != null && !this.petIDS.isEmpty()) {

            if (this.petItem != -1) {

                LivingEntity pet = PickablePets.CACHE.getPet(this.petIDS.get(this.petItem));
                if (pet != null) {

                    int textY = 6;

                    text = Component.translatable("gui.pickablepets.dim").withStyle(ChatFormatting.UNDERLINE);
                    formattedCharSequence = text.getVisualOrderText();

                    guiGraphics.drawString(this.font, text, 220 - this.font.width(formattedCharSequence) / 2, textY, 16777215, false);

                    // The dimension ID string is used as a translation key, so a dimension without
                    // a translation shows its raw ID.
                    text = Component.translatable(pet.level().dimension().location().toString());
                    formattedCharSequence = text.getVisualOrderText();

                    textY += this.font.lineHeight + 2;

                    guiGraphics.drawString(this.font, text, 220 - this.font.width(formattedCharSequence) / 2, textY, 15767114, false);

                    text = Component.translatable("gui.pickablepets.pos").withStyle(ChatFormatting.UNDERLINE);
                    formattedCharSequence = text.getVisualOrderText();

                    textY += this.font.lineHeight + 3;

                    guiGraphics.drawString(this.font, text, 220 - this.font.width(formattedCharSequence) / 2, textY, 16777215, false);

                    // A pet held in an item shows a translated note instead of its cached block
                    // position, which is otherwise drawn as short coordinates.
                    text = PickablePets.CACHE.isInItem(this.petIDS.get(this.petItem)) ? Component.translatable("gui.pickablepets.pos.item") : Component.literal(pet.blockPosition().toShortString());
                    formattedCharSequence = text.getVisualOrderText();

                    textY += this.font.lineHeight + 2;

                    guiGraphics.drawString(this.font, text, 220 - this.font.width(formattedCharSequence) / 2, textY, 15767114, false);
                }
            }
        } else {
            // Shown when no non-empty list has been received, since an empty update keeps the
            // previous list.
            text = Component.translatable("gui.pickablepets.nopets");
            formattedCharSequence = text.getVisualOrderText();

            guiGraphics.drawString(this.font, text, 220 - this.font.width(formattedCharSequence) / 2, 25, 4210752, false);
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        guiGraphics.blit(TEXTURE, x, y, 0, 0, 0, this.imageWidth, this.imageHeight, 512, 256);
    }

    private void renderScroller(GuiGraphics guiGraphics, int x, int y) {
        // The number of scroll positions: 10 pets give 4, for positions 0..3.
        // With 7 or fewer pets it is at most 1, and the thumb stays at the top using the sprite at
        // u 294.
        int positions = this.petIDS.size() + 1 - 7;
        if (positions > 1) {
            // Thumb offset along the 139px track, clamped to its last position
            int offset = 139 - (27 + (positions - 1) * 139 / positions);
            // Worked example for 4 positions: offset = 139 - (27 + 104) = 8 and step = 1 + 2 + 34 =
            // 37, so positions 1 and 2 sit at 37 and 74.
            int step = 1 + offset / positions + 139 / positions;
            // 123 is the track length of 139 minus the 16-pixel thumb, so the thumb stops at the
            // bottom of the track.
            int thumbY = Math.min(123, this.scrollOff * step);
            // The last position snaps to the bottom, whatever the rounding in step gives.
            if (this.scrollOff == positions - 1) {
                thumbY = 123;
            }

            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
            guiGraphics.blit(TEXTURE, x + 94, y + 17 + thumbY, 288, 0, 6, 16, 512, 256);
        } else {
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.enableDepthTest();
            guiGraphics.blit(TEXTURE, x + 94, y + 17, 294, 0, 6, 16, 512, 256);
        }

    }

    private boolean canScroll(int count) {
        // Scrolling is possible only when there are more pets than the seven rows.
        return  count > 7;
    }

    /**
     * Wheel up (positive scrollY) moves toward the top, and the amount is truncated, so with
     * scrollOff 2 a step of 1.0 gives 1. Any non-empty list consumes the event even when it cannot
     * scroll.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            int size = this.petIDS.size();
            if (this.canScroll(size)) {
                int maxScroll = size - 7;
                this.scrollOff = Mth.clamp((int)(this.scrollOff - scrollY), 0, maxScroll);
            }

            return true;
        } else {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        }
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            int size = this.petIDS.size();
            if (this.isDragging) {
                int trackTop = this.topPos + 18;
                int trackBottom = trackTop + 139;
                int maxScroll = size - 7;
                // Maps the pointer to a fraction of the track, leaving half of a 27-pixel thumb at
                // each end, so 112 pixels cover the whole range.
                float scroll = ((float)mouseY - trackTop - 13.5F) / (trackBottom - trackTop - 27.0F);
                // Rounds to the nearest position: with maxScroll 3 and the pointer at the middle
                // of the track, 0.5 * 3 + 0.5 = 2.0 gives position 2.
                scroll = scroll * maxScroll + 0.5F;
                this.scrollOff = Mth.clamp((int)scroll, 0, maxScroll);
                return true;
            } else {
                return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
            }
        } else {
            return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (this.petIDS != null && !this.petIDS.isEmpty()) {
            // Every click ends any previous drag; a new drag starts only when the press lands on
            // the 6-pixel-wide scroll track of a list longer than seven.
            this.isDragging = false;
            int x = (this.width - this.imageWidth) / 2;
            int y = (this.height - this.imageHeight) / 2;
            if (this.canScroll(this.petIDS.size()) && mouseX > x + 94 && mouseX < x + 94 + 6 && mouseY > y + 18 && mouseY <= y + 18 + 139 + 1) {
                this.isDragging = true;
            }

            // The click is still passed on, so the row and action buttons receive it.
            return super.mouseClicked(mouseX, mouseY, button);
        } else {
            return super.mouseClicked(mouseX, mouseY, button);
        }
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
