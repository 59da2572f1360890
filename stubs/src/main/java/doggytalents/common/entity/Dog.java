// Stand-in for Doggy Talents' Dog.
package doggytalents.common.entity;

import doggytalents.api.inferface.AbstractDog;
import doggytalents.common.storage.DogRespawnStorage;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Dog extends AbstractDog {
    public Dog(EntityType<? extends Dog> type, Level level) { super(type, level); }

    @Override
    public void remove(RemovalReason reason) {
        if (level() instanceof ServerLevel serverLevel) DogRespawnStorage.get(serverLevel).putData(this);
        super.remove(reason);
    }
}
