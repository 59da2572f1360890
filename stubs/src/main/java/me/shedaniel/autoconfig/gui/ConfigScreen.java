// Replacement for Cloth Config's config screen: each option with its value, and a button that saves.
package me.shedaniel.autoconfig.gui;

import java.lang.reflect.Field;

import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.annotation.Config;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shows each public field's value as plain text that can't be edited, while Cloth Config's screen
 * edits entries before Done saves them.
 */
public class ConfigScreen extends Screen {
    private final Screen parent;
    private final ConfigHolder<?> holder;
    private final String name;

    public ConfigScreen(Screen parent, ConfigHolder<?> holder) {
        super(Component.translatable("text.autoconfig." + holder.getConfig().getClass().getAnnotation(Config.class).name() + ".title"));
        this.parent = parent;
        this.holder = holder;
        this.name = holder.getConfig().getClass().getAnnotation(Config.class).name();
    }

    protected void init() {
        addRenderableWidget(Button.create(width / 2 - 100, height - 26, 200, 20, Component.translatable("gui.done"), button -> {
            holder.save();
            minecraft.setScreen(parent);
        }));
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawCenteredString(font, title, width / 2, 8, 0xFFFFFF);
        int y = 24;
        for (Field field : holder.getConfig().getClass().getFields()) {
            graphics.drawString(font, Component.translatable("text.autoconfig." + name + ".option." + field.getName()), 10, y, 0xFFFFFF);
            try {
                graphics.drawString(font, Component.literal(String.valueOf(field.get(holder.getConfig()))), width / 2 + 10, y, 0xA0A0A0);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            y += 12;
        }
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
