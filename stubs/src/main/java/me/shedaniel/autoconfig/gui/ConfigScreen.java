// Replacement for Cloth Config's config screen.
package me.shedaniel.autoconfig.gui;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import me.shedaniel.autoconfig.ConfigHolder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigScreen extends Screen {
    private final Screen parent;
    private final ConfigHolder<?> holder;

    public ConfigScreen(Screen parent, ConfigHolder<?> holder) {
        super(Component.translatable("text.autoconfig." + holder.getDefinition().name() + ".title"));
        this.parent = parent;
        this.holder = holder;
    }

    protected void init() {
        addRenderableWidget(Button.create(width / 2 - 100, height - 26, 200, 20, Component.translatable("gui.done"), button -> {
            holder.save();
            minecraft.setScreen(parent);
        }));
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, 8, 0xFFFFFF);
        Object config = holder.getConfig();
        int y = 24;
        for (Field field : config.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            String key = "text.autoconfig." + holder.getDefinition().name() + ".option." + field.getName();
            graphics.drawString(font, Component.translatable(key), 10, y, 0xFFFFFF);
            try {
                graphics.drawString(font, Component.literal(String.valueOf(field.get(config))), width / 2 + 10, y, 0xA0A0A0);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            y += 12;
        }
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
