// Replacement for Alexandria's ClientRegistry.
package com.lansavik.alexandria.registry;

import dev.architectury.event.events.client.ClientTickEvent;

import java.util.function.BiConsumer;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public class ClientRegistry {
    public static KeyMapping registerKey(String name, int key, BiConsumer<Minecraft, KeyMapping> handler) {
        KeyMapping mapping = new KeyMapping("key." + name, key, "key.categories.misc");
        ClientTickEvent.CLIENT_POST.register(client -> {
            while (mapping.consumeClick()) handler.accept(client, mapping);
        });
        return mapping;
    }
}
