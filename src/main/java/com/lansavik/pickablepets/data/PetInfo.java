/*
 * Holds the per-pet state kept on top of the base entity info: whether the pet is inside an item,
 * whether it is alive or was revived, its owner's display name, its attribute map and an updated
 * flag. save writes these under "pp_" keys after the parent's data. load moves the legacy type key
 * and runs the item tag fixer before the parent loads, then reads the same keys back.
 */
package com.lansavik.pickablepets.data;

import com.lansavik.alexandria.data.EntityInfo;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

public class PetInfo extends EntityInfo<LivingEntity> {

    private boolean inItem;
    private boolean isAlive;
    private boolean wasRevived;
    private String ownerName;
    private AttributeMap attributeMap;
    private boolean updated;

    /**
     * With a null entity the fields keep their defaults: false flags, a null owner name and a null
     * attribute map.
     */
    public PetInfo(LivingEntity entity) {
        super(entity);
        if(entity != null) {
            this.inItem = false;
            this.isAlive = true;
            this.wasRevived = false;
            trySetOwner();
            this.attributeMap = entity.getAttributes();
        }
    }

    public void setInItem(boolean flag) {
        this.inItem = flag;
    }

    public boolean isInItem() {
        return inItem;
    }

    public ListTag getAttributes() {
        if(attributeMap != null) {
            return this.attributeMap.save();
        }
        return new ListTag();
    }

    /**
     * The lookup is retried while the name is null or empty, so an owner that was not resolvable
     * earlier is picked up later. The result can still be "".
     */
    public String getOwner() {
        if(ownerName == null || ownerName.isEmpty()) {
            trySetOwner();
        }
        return this.ownerName;
    }

    private void trySetOwner() {
        if(this.entity == null) {
            this.ownerName = "";
            return;
        }
        // The entity must implement OwnableEntity, or this cast throws. A missing owner or display
        // name leaves "".
        Entity ownerEntity = ((OwnableEntity) this.entity).getOwner();
        if(ownerEntity != null) {
            Component name = ownerEntity.getDisplayName();
            if(name != null) {
                this.ownerName = name.getString();
            } else {
                this.ownerName = "";
            }
        } else {
            this.ownerName = "";
        }
    }

    public void updateAttributes(LivingEntity entity) {
        this.attributeMap = entity.getAttributes();
    }

    public void markDead() {
        this.isAlive = false;
    }

    /**
     * Besides flipping the flags, this clears fall distance and movement speed on the entity.
     */
    public void revive() {
        this.entity.fallDistance = 0;
        this.entity.setSpeed(0);
        this.isAlive = true;
        this.wasRevived = true;
    }

    public boolean isAlive() {
        return this.isAlive;
    }

    public boolean isUpdated() {
        return this.updated;
    }

    public void setUpdated() {
        this.updated = true;
    }

    public boolean wasRevived() {
        return this.wasRevived;
    }

    @Override
    public CompoundTag save(CompoundTag tag) {
        super.save(tag);
        // With no entity, only the parent's data is written and none of the "pp_" keys are.
        if(this.entity == null) {
            return tag;
        }
        tag.putBoolean("pp_item", this.inItem);
        tag.putBoolean("pp_alive", this.isAlive);
        tag.putBoolean("pp_revived", this.wasRevived);
        tag.putString("pp_owner", this.ownerName);
        if(this.attributeMap != null) {
            tag.put("pp_attr", this.attributeMap.save());
        }
        tag.putBoolean("pp_updated", this.updated);
        return tag;
    }

    @Override
    public void load(UUID entityID, CompoundTag tag, Level level) {

        // move the legacy "pp_type" key to "entity_type"
        if(tag.contains("pp_type")) {
            tag.putString("entity_type", tag.getString("pp_type"));
            tag.remove("pp_type");
        }
        // The fixer runs before super.load, so the parent sees the repaired tag and the renamed
        // "entity_type" key.
        tag = ItemTagFixer.fixItemTag(tag);

        super.load(entityID, tag, level);
        // Each missing key falls back to false or "". For example, a tag without "pp_alive" loads
        // as not alive.
        this.inItem = tag.contains("pp_item") ? tag.getBoolean("pp_item") : false;
        this.isAlive = tag.contains("pp_alive") ? tag.getBoolean("pp_alive") : false;
        this.wasRevived = tag.contains("pp_revived") ? tag.getBoolean("pp_revived") : false;
        this.ownerName = tag.contains("pp_owner") ? tag.getString("pp_owner") : "";
        if(tag.contains("pp_attr")) {
            // Saved attributes are loaded into the entity's own attribute map, so this relies on
            // super.load having set the entity first.
            this.attributeMap = entity.getAttributes();
            this.attributeMap.load(tag.getList("pp_attr", Tag.TAG_COMPOUND));
        }
        // When "pp_updated" is absent, the current updated value is kept rather than reset.
        if(tag.contains("pp_updated")) {
            this.updated = tag.getBoolean("pp_updated");
        }
        level.getProfiler().pop();
    }


}
