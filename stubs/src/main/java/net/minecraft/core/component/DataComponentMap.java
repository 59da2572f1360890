// Stand-in for Minecraft's DataComponentMap.
package net.minecraft.core.component;

import java.util.Map;
import java.util.stream.Collectors;

public record DataComponentMap(Map<DataComponentType<?>, Object> map) {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());

    public String toString() {
        return map.entrySet().stream().map(e -> e.getKey() + "=>" + e.getValue()).collect(Collectors.joining(", ", "{", "}"));
    }
}
