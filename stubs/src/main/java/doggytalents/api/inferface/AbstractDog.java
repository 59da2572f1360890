// Stand-in for Doggy Talents' AbstractDog.
package doggytalents.api.inferface;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public abstract class AbstractDog extends TamableAnimal {
    protected AbstractDog(EntityType<? extends AbstractDog> type, Level level) { super(type, level); }
}
