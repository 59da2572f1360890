// Stand-in for the Doggy Talents mod.
package doggytalents;

import doggytalents.common.entity.Dog;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.common.Mod;

@Mod("doggytalents")
public class DoggyTalents {
    public static EntityType<Dog> DOG;

    public DoggyTalents() {
        DOG = BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("doggytalents", "dog"), new EntityType<>(Dog::new, 0.6F, 0.85F));
    }
}
