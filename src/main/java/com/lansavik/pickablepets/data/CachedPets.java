/*
 * Keeps pet entities and their PetInfo in the inherited cachedEntities map, keyed by entity UUID.
 * It answers per-pet questions such as owner, alive, revived or stored-in-item, returning false,
 * null or an empty value for unknown ids. Pet items in older formats are rewritten to the entity
 * data component, and the rebuilt entity is cached. When a revive yields a new entity, replaceWolf
 * moves the entry and the owner's pet file to the new UUID and tells clients. save and load
 * persist the whole map as one compressed NBT file and migrate the legacy file name on load.
 */
package com.lansavik.pickablepets.data;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.alexandria.network.RequestUpdatePacket;
import com.lansavik.alexandria.registry.CommonRegistry;
import com.lansavik.pickablepets.PPRegistry;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class CachedPets extends CachedEntities<LivingEntity, PetInfo> {
    public CachedPets() {
        super(PetInfo::new);
    }

    @Override
    public String getKey() {
        return "pets";
    }

    @Override
    protected ItemStack fixIfNeeded(ItemStack stack, Level level) {
        // Two legacy layouts are handled in turn. The older pet data component is converted here,
        // then updateOldStack handles data kept under custom data.
        if(stack.has(PPRegistry.PET_DATA_COMPONENT.get())) {
            PetDataComponent oldData = stack.get(PPRegistry.PET_DATA_COMPONENT.get());
            stack.set(CommonRegistry.ENTITY_DATA_COMPONENT.get(), new EntityDataComponent(oldData.tag, oldData.version));
            stack.remove(PPRegistry.PET_DATA_COMPONENT.get());
        }
        updateOldStack(stack, level);
        return stack;
    }

    @Override
    public void uncache(UUID entityID, @Nullable Level level) {
    }

    @Override
    protected boolean extraChecks(LivingEntity livingEntity) {
        // Rejects entities that cannot have an owner; getPetsFrom relies on cached entities being
        // ownable when it casts them.
        return livingEntity instanceof OwnableEntity;
    }

    public boolean isValidPet(UUID petID){
        return cachedEntities.containsKey(petID);
    }

    public LivingEntity getPet(UUID petID){
        if(cachedEntities.containsKey(petID)){
            return cachedEntities.get(petID).getEntity();
        }
        return null;
    }

    public List<UUID> getPetsFrom(UUID ownerID) {
        List<UUID> pets = new ArrayList<>();
        cachedEntities.forEach((uuid, petInfo) -> {
            // ownerID must not be null. Entries without an owner never match, because equals on a
            // non-null id returns false for null.
            if(ownerID.equals(((OwnableEntity)petInfo.getEntity()).getOwnerUUID())) pets.add(uuid);
        });
        return pets;
    }

    @Nullable
    @OnlyIn(Dist.CLIENT)
    public LivingEntity getRender(UUID entityID) {
        if(cachedEntities.containsKey(entityID)) return cachedEntities.get(entityID).getEntity();
        // On a cache miss the client asks the server for this entry and returns null, so callers
        // must cope with nothing to draw until the reply arrives.
        RequestUpdatePacket.sendToServer(entityID, getKey());
        return null;
    }

    public void updateOldStack(ItemStack itemStack, Level level) {
        // A null level falls back to the overworld, and the method gives up if that is unknown
        // too. Client levels return here, so the conversion only runs on the server.
        if(level == null){
            if(overworldLevel == null) return;
            else level = overworldLevel;
        }
        if(level.isClientSide()) return;
        CustomData customData = itemStack.get(DataComponents.CUSTOM_DATA);
        if(customData == null) return;
        CompoundTag customTag = customData.copyTag();
        if(!customTag.contains("pet_info", Tag.TAG_COMPOUND)) return;
        CompoundTag oldTag = customTag.getCompound("pet_info");
        customTag.remove("pet_info");
        // The old pet_info compound is lifted out of custom data. For example, {pet_info:{...},
        // foo:1} keeps {foo:1}, while {pet_info:{...}} alone removes the custom data component.
        if(customTag.isEmpty()) itemStack.remove(DataComponents.CUSTOM_DATA);
        else itemStack.set(DataComponents.CUSTOM_DATA, CustomData.of(customTag));
        // rename the legacy type key
        if(oldTag.contains("pp_type")){
            oldTag.putString("entity_type",oldTag.getString("pp_type"));
            oldTag.remove("pp_type");
        }
        oldTag = ItemTagFixer.fixItemTag(oldTag);
        // Reads the type from "entity_type", where the legacy "pp_type" was moved above.
        Optional<EntityType<?>> entityType = EntityType.byString(oldTag.getString("entity_type"));
        if(entityType.isEmpty()) return;
        // The entity is built in the overworld level rather than the passed one. It is then loaded
        // from the old tag and saved again, so the item holds the current save format.
        LivingEntity entity = (LivingEntity) entityType.get().create(overworldLevel);
        if(entity == null) return;
        if(!(entity instanceof OwnableEntity)) return;
        entity.load(oldTag);
        // Tags marked VERSION 1 also refresh the attributes of an entry that is already cached,
        // using the loaded entity.
        if(cachedEntities.containsKey(entity.getUUID()) && oldTag.getInt("VERSION") == 1){
            cachedEntities.get(entity.getUUID()).updateAttributes(entity);
        }
        CompoundTag newTag = new CompoundTag();
        entity.save(newTag);
        EntityDataComponent dataComponent = EntityDataComponent.fromTag(newTag);
        itemStack.set(CommonRegistry.ENTITY_DATA_COMPONENT.get(), dataComponent);
        // The item's custom name follows the entity's: it is set when the entity has one and
        // cleared otherwise.
        if(entity.hasCustomName()) itemStack.set(DataComponents.CUSTOM_NAME, entity.getCustomName());
        else if(itemStack.has(DataComponents.CUSTOM_NAME)) itemStack.remove(DataComponents.CUSTOM_NAME);
        // The rebuilt entity is cached and flagged as in an item, since it came from this stack
        // rather than the world.
        cache(entity);
        cachedEntities.get(entity.getUUID()).setInItem(true);
    }

    public String getOwner(UUID uuid) {
        if(cachedEntities.containsKey(uuid)) return cachedEntities.get(uuid).getOwner();
        return "";
    }

    public ListTag getPetAttributes(UUID petUUID){
        if(cachedEntities.containsKey(petUUID)) return cachedEntities.get(petUUID).getAttributes();
        return new ListTag();
    }

    public void setPetItem(UUID uuid, boolean isInItem) {
        if(!cachedEntities.containsKey(uuid)) return;
        cachedEntities.get(uuid).setInItem(isInItem);
    }

    public boolean isInItem(UUID uuid){
        if(!cachedEntities.containsKey(uuid)) return false;
        return cachedEntities.get(uuid).isInItem();
    }

    public void killPet(UUID uuid){
        if(!cachedEntities.containsKey(uuid)) return;
        cachedEntities.get(uuid).markDead();
    }

    public void revivePet(UUID uuid){
        if(!cachedEntities.containsKey(uuid)) return;
        cachedEntities.get(uuid).revive();
    }

    public void replaceWolf(ServerPlayer player, UUID oldID, TamableAnimal dog){
        // If the revived entity kept the old UUID and is already cached, only its entity object is
        // swapped in and nothing else changes.
        if(dog.getUUID().equals(oldID) && cachedEntities.containsKey(dog.getUUID())){
            cachedEntities.get(dog.getUUID()).updateEntity(dog);
            return;
        }
        // Otherwise the old entry is dropped first, so an early return below, such as for a dog
        // with no owner, leaves neither id cached.
        cachedEntities.remove(oldID);
        Level level = dog.level();
        if(level == null) {
            if (overworldLevel == null) return;
            else level = overworldLevel;
        }
        if (dog.getOwnerUUID() == null) return;
        cachedEntities.put(dog.getUUID(), new PetInfo(dog));
        // The owner's pet list is stored at data/pets/<owner-uuid>.pets in the world folder. The
        // old id is replaced there asynchronously, then clients drop the old entity and this
        // player receives the new one.
        Path path = level.getServer().getWorldPath(new LevelResource("data/pets"));
        path = path.resolve(dog.getOwnerUUID().toString() + ".pets");
        PlayerPets.replacePetAsync(path,oldID.toString(), dog.getUUID().toString());
        sendRemoveEntity(level, oldID);
        sendCachedEntity(player,dog.getUUID());
    }

    public boolean isPetAlive(UUID uuid) {
        if(!cachedEntities.containsKey(uuid)) return false;
        return cachedEntities.get(uuid).isAlive();
    }

    public void setUpdated(UUID uuid){
        if(!cachedEntities.containsKey(uuid)) return;
        cachedEntities.get(uuid).setUpdated();
    }

    public boolean isPetUpdated(UUID uuid){
        if(!cachedEntities.containsKey(uuid)) return false;
        return cachedEntities.get(uuid).isUpdated();
    }

    public boolean wasPetRevived(UUID uuid) {
        if(!cachedEntities.containsKey(uuid)) return false;
        return cachedEntities.get(uuid).wasRevived();
    }

    @OnlyIn(Dist.CLIENT)
    public void receiveRemoveEntity(UUID entityID) {
    }

    public void save(Path path) {
        ListTag listTag = new ListTag();
        // While the entries are serialised they are also copied into a TreeMap, and the map is
        // rebuilt from that copy so it ends up ordered by UUID.
        TreeMap<UUID,PetInfo> tempMap = new TreeMap<>();
        for(Map.Entry<UUID,PetInfo> petEntry : cachedEntities.entrySet()){
            CompoundTag entryTag = new CompoundTag();
            entryTag.putUUID("Key",petEntry.getKey());
            entryTag.put("Value",petEntry.getValue().save(new CompoundTag()));
            listTag.add(entryTag);
            tempMap.put(petEntry.getKey(), petEntry.getValue());
        }
        cachedEntities.clear();
        cachedEntities = new TreeMap<>();
        cachedEntities.putAll(tempMap);
        CompoundTag tagToSave = new CompoundTag();
        tagToSave.put("pets",listTag);
        tagToSave.putInt("version", Alexandria.VERSION);
        // Missing directories are created first, and a write failure is rethrown as an unchecked
        // exception.
        if(!path.toFile().exists()) path.toFile().mkdirs();
        Path file = path.resolve("pets.shift");
        try {
            NbtIo.writeCompressed(tagToSave, file);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void load(Path path, MinecraftServer server) {
        // Previous contents are dropped up front, so a missing file or a file without a pets list
        // leaves the cache empty.
        cachedEntities = new TreeMap<>();
        boolean old = false;
        Path file = path.resolve("pets.shift");
        Path oldFile = path.resolve("pets.dat");
        // pets.shift is preferred, and the legacy pets.dat is read only when the new file is
        // absent.
        if(!file.toFile().exists()){
            if(!oldFile.toFile().exists()) return;
            else{
                file = oldFile;
                old = true;
            }
        }
        CompoundTag tag;
        try {
            tag = NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if(tag == null) return;
        if(!tag.contains("pets")) return;
        cachedEntities.clear();
        ListTag listTag = tag.getList("pets", Tag.TAG_COMPOUND);
        for(Tag entry : listTag){
            // Each PetInfo is created empty and filled from its saved value, resolved against the
            // overworld level.
            if(entry instanceof CompoundTag entryTag){
                CompoundTag value = entryTag.getCompound("Value");
                UUID petId = entryTag.getUUID("Key");
                PetInfo petEntry = createEntityInfo(null);
                petEntry.load(petId, value, overworldLevel);
                cachedEntities.put(petId,petEntry);
            }
        }
        // After a legacy read the old file is deleted and the data is written straight back as
        // pets.shift, so this migration happens once.
        if(old){
            oldFile.toFile().delete();
            save(path);
        }
    }

}
