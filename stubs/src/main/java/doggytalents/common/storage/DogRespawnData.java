// Stand-in for Doggy Talents' DogRespawnData.
package doggytalents.common.storage;

import doggytalents.DoggyTalents;
import doggytalents.common.entity.Dog;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DogRespawnData {
    private UUID dogId;
    private CompoundTag data;

    public DogRespawnData(UUID dogId, CompoundTag data) {
        this.dogId = dogId;
        this.data = data;
    }

    public UUID getDogId() { return dogId; }

    public CompoundTag write(CompoundTag tag) {
        tag.putUUID("uuid", dogId);
        tag.put("data", data.copy());
        return tag;
    }

    public void read(CompoundTag tag) {
        dogId = tag.getUUID("uuid");
        data = tag.getCompound("data");
    }

    public Dog respawn(ServerLevel level, Player player, BlockPos pos) {
        Dog dog = DoggyTalents.DOG.create(level);
        if (dog == null) return null;
        dog.load(data.copy());
        dog.setHealth(dog.getMaxHealth());
        dog.deathTime = 0;
        dog.setPos(Vec3.atBottomCenterOf(pos));
        return level.addFreshEntity(dog) ? dog : null;
    }
}
