// Replacement for Alexandria's EntityInfo.
package com.lansavik.alexandria.data;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EntityInfo<E extends Entity> {
    protected E entity;

    public EntityInfo(E entity) { this.entity = entity; }

    public E getEntity() { return entity; }

    public void updateEntity(E entity) { this.entity = entity; }

    public CompoundTag save(CompoundTag tag) {
        if (entity != null) {
            entity.saveWithoutId(tag);
            tag.putString("entity_type", EntityType.getKey(entity.getType()).toString());
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(UUID entityID, CompoundTag tag, Level level) {
        entity = (E) EntityType.byString(tag.getString("entity_type")).map(type -> type.create(level)).orElse(null);
        if (entity == null) return;
        entity.load(tag);
        entity.setUUID(entityID);
    }
}
