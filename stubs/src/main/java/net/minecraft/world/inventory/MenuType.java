// Stand-in for Minecraft's MenuType (with NeoForge's extended factory that reads the opening buffer).
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    private final Factory<T> factory;

    public MenuType(Factory<T> factory) { this.factory = factory; }

    public T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf buffer) {
        return factory.create(containerId, inventory, buffer);
    }

    public interface Factory<T> {
        T create(int containerId, Inventory inventory, RegistryFriendlyByteBuf buffer);
    }
}
