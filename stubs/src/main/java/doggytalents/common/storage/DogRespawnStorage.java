// Stand-in for Doggy Talents' DogRespawnStorage.
package doggytalents.common.storage;

import doggytalents.common.entity.Dog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public class DogRespawnStorage {
    /**
     * Kept only in memory per server, while Doggy Talents saves it with the world as SavedData.
     */
    private static final Map<MinecraftServer, DogRespawnStorage> STORAGES = new WeakHashMap<>();
    private final Map<UUID, DogRespawnData> respawnData = new HashMap<>();

    public static DogRespawnStorage get(ServerLevel level) {
        return STORAGES.computeIfAbsent(level.getServer(), server -> new DogRespawnStorage());
    }

    public DogRespawnData getData(UUID dogId) { return respawnData.get(dogId); }

    public void putData(Dog dog) {
        CompoundTag data = new CompoundTag();
        dog.save(data);
        respawnData.put(dog.getUUID(), new DogRespawnData(dog.getUUID(), data));
    }

    public void remove(UUID dogId) { respawnData.remove(dogId); }
}
