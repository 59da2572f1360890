// Replacement for Alexandria's CommonRegistry.
package com.lansavik.alexandria.registry;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.data.EntityDataComponent;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;

public class CommonRegistry {
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Alexandria.MOD_ID, Registries.CREATIVE_MODE_TAB);
    private static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(Alexandria.MOD_ID, Registries.DATA_COMPONENT_TYPE);

    public static final RegistrySupplier<CreativeModeTab> TAB = TABS.register("tab", () -> new CreativeModeTab(Component.translatable("itemGroup.alexandria")));
    public static final RegistrySupplier<DataComponentType<EntityDataComponent>> ENTITY_DATA_COMPONENT = COMPONENTS.register("entity_data",
            () -> DataComponentType.<EntityDataComponent>builder().persistent(EntityDataComponent.CODEC).networkSynchronized(EntityDataComponent.STREAM_CODEC).build());

    public static void register() {
        TABS.register();
        COMPONENTS.register();
    }
}
