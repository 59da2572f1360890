// Stand-in for Minecraft's registries.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        // A repeated id silently overwrites the earlier value here, while Minecraft's registry
        // rejects duplicate registrations.
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) { return byId.get(id); }

    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public Map<ResourceLocation, T> entries() { return byId; }

    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) { tags.computeIfAbsent(tag, t -> new java.util.HashSet<>()).addAll(Set.of(values)); }

    public boolean is(T value, TagKey<T> tag) { return tags.getOrDefault(tag, Set.of()).contains(value); }
}
