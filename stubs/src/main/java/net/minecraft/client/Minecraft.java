// Stand-in for Minecraft's client.
package net.minecraft.client;

import dev.architectury.event.events.client.ClientTickEvent;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(new EntityModelSet());
    private final ItemRenderer itemRenderer = new ItemRenderer(new TextureManager());
    public final Font font = new Font();
    public Player player;
    public Level level;
    public Screen screen;
    public Entity crosshairPickEntity;

    public Minecraft() { instance = this; }

    public static Minecraft getInstance() { return instance; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Gives every screen a fixed 480 by 270 size, while Minecraft uses the scaled window size.
        if (screen != null) screen.init(this, 480, 270);
    }

    public void tick() {
        // A tick only runs the post-tick listeners and advances nothing else in the game.
        for (ClientTickEvent.Client listener : ClientTickEvent.CLIENT_POST.listeners()) listener.tick(this);
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return blockEntityRenderDispatcher; }

    public ItemRenderer getItemRenderer() { return itemRenderer; }
}
