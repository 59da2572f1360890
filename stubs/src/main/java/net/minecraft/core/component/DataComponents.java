// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

public class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data",
            CompoundTag.CODEC.xmap(CustomData::of, CustomData::copyTag));
    /**
     * The name is saved as plain text, which loses the styling that Minecraft's codec keeps.
     */
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name",
            Codec.of(name -> new StringTag(name.getString()), tag -> Component.literal(((StringTag) tag).value())));

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        return BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name),
                DataComponentType.<T>builder().persistent(codec).build());
    }
}
