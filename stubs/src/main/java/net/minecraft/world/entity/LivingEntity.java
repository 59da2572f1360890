// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes = new AttributeMap();
    private float health;
    private BlockPos sleepingPos;
    public int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    public AttributeMap getAttributes() { return attributes; }

    public float getMaxHealth() { return (float) attributes.getValue(AttributeMap.MAX_HEALTH); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

    public boolean isAlive() { return !isRemoved() && health > 0; }

    /**
     * Dies at once here, setting deathTime to 20 and removing the entity, whereas Minecraft deals
     * fatal damage and removes it after the death animation.
     */
    public void kill() {
        health = 0;
        deathTime = 20;
        super.kill();
    }

    public boolean isBaby() { return false; }

    public void startSleeping(BlockPos pos) { sleepingPos = pos; }

    public boolean isSleeping() { return sleepingPos != null; }

    public void setSpeed(float speed) {
    }

    public float getVoicePitch() { return 1.0F; }

    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
        tag.putShort("DeathTime", (short) deathTime);
        tag.put("attributes", attributes.save());
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("attributes")) attributes.load(tag.getList("attributes", Tag.TAG_COMPOUND));
        if (tag.contains("Health")) health = tag.getFloat("Health");
        deathTime = tag.getShort("DeathTime");
    }
}
