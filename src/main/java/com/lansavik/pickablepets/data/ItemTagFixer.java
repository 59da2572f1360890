package com.lansavik.pickablepets.data;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public class ItemTagFixer {
    /**
     * Brings a legacy entity tag to the current keys, in place: an owner stored as a string under
     * "OwnerUUID" becomes the "Owner" UUID, and an id stored as "UUIDMost"/"UUIDLeast" becomes
     * "UUID". The same tag is returned.
     */
    public static CompoundTag fixItemTag(CompoundTag tag) {
        if (tag.contains("OwnerUUID", Tag.TAG_STRING)) {
            String owner = tag.getString("OwnerUUID");
            tag.remove("OwnerUUID");
            // An empty string only drops the key and writes no Owner. A string that is not a UUID
            // makes UUID.fromString throw IllegalArgumentException.
            if (!owner.isEmpty()) tag.putUUID("Owner", UUID.fromString(owner));
        }
        // Both halves are needed. With only one present the tag is left as it is.
        if (tag.contains("UUIDMost") && tag.contains("UUIDLeast")) {
            tag.putUUID("UUID", new UUID(tag.getLong("UUIDMost"), tag.getLong("UUIDLeast")));
            tag.remove("UUIDMost");
            tag.remove("UUIDLeast");
        }
        return tag;
    }
}
