// Replacement for Alexandria's CachedEntities.
package com.lansavik.alexandria.data;

import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.alexandria.network.RemoveEntityPacket;
import com.lansavik.alexandria.registry.CommonRegistry;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

import org.jetbrains.annotations.Nullable;

public abstract class CachedEntities<E extends LivingEntity, I extends EntityInfo<E>> {
    private static final Map<String, CachedEntities<?, ?>> CACHES = new LinkedHashMap<>();
    private final Function<E, I> infoFactory;
    protected Map<UUID, I> cachedEntities = new HashMap<>();
    protected Level overworldLevel;

    protected CachedEntities(Function<E, I> infoFactory) { this.infoFactory = infoFactory; }

    public static void registerCache(String key, CachedEntities<?, ?> cache) { CACHES.put(key, cache); }

    @Nullable
    public static CachedEntities<?, ?> getCache(String key) { return CACHES.get(key); }

    public static void loadAll(MinecraftServer server) {
        for (CachedEntities<?, ?> cache : CACHES.values()) {
            cache.overworldLevel = server.overworld();
            cache.load(server.getWorldPath(new LevelResource("data/" + cache.getKey())), server);
        }
    }

    public static void saveAll(MinecraftServer server) {
        for (CachedEntities<?, ?> cache : CACHES.values()) cache.save(server.getWorldPath(new LevelResource("data/" + cache.getKey())));
    }

    public abstract String getKey();

    protected ItemStack fixIfNeeded(ItemStack stack, Level level) { return stack; }

    public abstract void uncache(UUID entityID, @Nullable Level level);

    protected boolean extraChecks(E entity) { return true; }

    public abstract void save(Path path);

    public abstract void load(Path path, MinecraftServer server);

    public abstract void receiveRemoveEntity(UUID entityID);

    public void cache(E entity) {
        if (!extraChecks(entity)) return;
        I info = cachedEntities.get(entity.getUUID());
        if (info == null) cachedEntities.put(entity.getUUID(), createEntityInfo(entity));
        else info.updateEntity(entity);
    }

    public I createEntityInfo(E entity) { return infoFactory.apply(entity); }

    public I getEntityInfo(UUID entityID) { return cachedEntities.get(entityID); }

    public Component getEntityName(UUID entityID) {
        I info = cachedEntities.get(entityID);
        return info == null || info.getEntity() == null ? Component.empty() : info.getEntity().getDisplayName();
    }

    public ItemStack createItemStack(E entity, ItemStack stack) {
        CompoundTag tag = new CompoundTag();
        entity.save(tag);
        stack.set(CommonRegistry.ENTITY_DATA_COMPONENT.get(), EntityDataComponent.fromTag(tag));
        return stack;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public E getEntity(ItemStack stack, @Nullable Level level) {
        EntityDataComponent data = fixIfNeeded(stack, level).get(CommonRegistry.ENTITY_DATA_COMPONENT.get());
        if (data == null) return null;
        CompoundTag tag = data.getTag();
        I info = tag.hasUUID("UUID") ? cachedEntities.get(tag.getUUID("UUID")) : null;
        if (info != null && info.getEntity() != null) return info.getEntity();
        if (level == null) return null;
        E entity = (E) EntityType.byString(tag.getString("id")).map(type -> type.create(level)).orElse(null);
        if (entity != null) entity.load(tag.copy());
        return entity;
    }

    public void sendCachedEntity(ServerPlayer player, UUID entityID) {
        I info = cachedEntities.get(entityID);
        if (info != null) ClientUpdatePacket.sendToPlayer(entityID, info.save(new CompoundTag()), getKey(), player);
    }

    public void sendToAll(Level level, UUID entityID) {
        for (Player player : level.players()) sendCachedEntity((ServerPlayer) player, entityID);
    }

    public void sendRemoveEntity(Level level, UUID entityID) {
        for (Player player : level.players()) RemoveEntityPacket.sendToPlayer(entityID, getKey(), (ServerPlayer) player);
    }

    public void receiveUpdate(UUID entityID, CompoundTag tag, Level level) {
        I info = createEntityInfo(null);
        info.load(entityID, tag, level);
        cachedEntities.put(entityID, info);
    }
}
