// Stand-in for Minecraft's AttributeMap.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class AttributeMap {
    public static final String MAX_HEALTH = "minecraft:generic.max_health";
    private final Map<String, Double> baseValues = new LinkedHashMap<>(Map.of(MAX_HEALTH, 20.0));

    /**
     * An unknown attribute gives 0.0 in this stub, where Minecraft throws; only base values are
     * kept, with no modifiers.
     */
    public double getValue(String id) { return baseValues.getOrDefault(id, 0.0); }

    public void setBaseValue(String id, double value) { baseValues.put(id, value); }

    public ListTag save() {
        ListTag list = new ListTag();
        baseValues.forEach((id, value) -> {
            CompoundTag tag = new CompoundTag();
            tag.putString("id", id);
            tag.putDouble("base", value);
            list.add(tag);
        });
        return list;
    }

    public void load(ListTag list) {
        for (Tag entry : list) {
            CompoundTag tag = (CompoundTag) entry;
            baseValues.put(tag.getString("id"), tag.getDouble("base"));
        }
    }
}
