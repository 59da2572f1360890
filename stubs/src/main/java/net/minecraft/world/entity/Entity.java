// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private RemovalReason removalReason;
    private boolean shiftKeyDown;
    private Component customName;
    public float fallDistance;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    protected void setLevel(Level level) { this.level = level; }

    public MinecraftServer getServer() { return level.getServer(); }

    public UUID getUUID() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public void setPos(Vec3 pos) { position = pos; }

    public Vec3 position() { return position; }

    public BlockPos blockPosition() { return BlockPos.containing(position.x(), position.y(), position.z()); }

    public float distanceTo(Entity other) { return (float) position.distanceTo(other.position); }

    public float getBbHeight() { return type.getHeight(); }

    /**
     * Always succeeds and leaves any earlier vehicle in place, where Minecraft can refuse the ride
     * and dismounts first.
     */
    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public boolean isPassenger() { return vehicle != null; }

    public Entity getVehicle() { return vehicle; }

    public List<Entity> getPassengers() { return passengers; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    /**
     * Follows the shift key directly; Minecraft reports the crouching pose, which updates on tick.
     */
    public boolean isCrouching() { return shiftKeyDown; }

    /**
     * Ignores any custom name, which Minecraft's getName returns when one is set.
     */
    public Component getName() { return type.getDescription(); }

    public Component getDisplayName() { return getName(); }

    public boolean hasCustomName() { return customName != null; }

    public Component getCustomName() { return customName; }

    /**
     * Plays nothing here, unlike Minecraft.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
    }

    public void remove(RemovalReason reason) {
        removalReason = reason;
        if (level != null) level.removeEntity(this);
    }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public void kill() { remove(RemovalReason.KILLED); }

    public boolean isRemoved() { return removalReason != null; }

    public boolean isAlive() { return !isRemoved(); }

    /**
     * Returns true even for passengers and removed entities, where Minecraft returns false and
     * writes nothing.
     */
    public boolean save(CompoundTag tag) {
        tag.putString("id", EntityType.getKey(type).toString());
        saveWithoutId(tag);
        return true;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        ListTag pos = new ListTag();
        for (double d : new double[]{position.x(), position.y(), position.z()}) pos.add(new NumericTag((byte) Tag.TAG_DOUBLE, d));
        tag.put("Pos", pos);
        tag.putUUID("UUID", uuid);
        // Saved as plain text, where Minecraft stores the component as JSON.
        if (customName != null) tag.putString("CustomName", customName.getString());
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", Tag.TAG_DOUBLE);
        if (pos.size() == 3) setPos(((NumericTag) pos.get(0)).value().doubleValue(), ((NumericTag) pos.get(1)).value().doubleValue(), ((NumericTag) pos.get(2)).value().doubleValue());
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        if (tag.contains("CustomName")) customName = Component.literal(tag.getString("CustomName"));
        readAdditionalSaveData(tag);
    }

    public void restoreFrom(Entity other) {
        CompoundTag tag = other.saveWithoutId(new CompoundTag());
        load(tag);
    }

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
