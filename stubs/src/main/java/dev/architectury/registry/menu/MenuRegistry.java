// Stand-in for Architectury's MenuRegistry.
package dev.architectury.registry.menu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuRegistry {
    private static int containerCounter;

    public static <T extends AbstractContainerMenu> MenuType<T> ofExtended(ExtendedMenuTypeFactory<T> factory) {
        return new MenuType<>(factory::create);
    }

    public static void openExtendedMenu(ServerPlayer player, ExtendedMenuProvider provider) {
        // One counter serves all players and never wraps, while Minecraft counts per player from 1
        // to 100.
        int id = ++containerCounter;
        AbstractContainerMenu menu = provider.createMenu(id, player.getInventory(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        provider.saveExtraData(buf);
        Minecraft client = Minecraft.getInstance();
        // Opens the screen directly for the local client's player only; no packet is sent.
        if (client != null && client.player == player) {
            MenuScreens.create(menu.getType().create(id, client.player.getInventory(), buf), client, provider.getDisplayName());
        }
    }

    public static <H extends AbstractContainerMenu, S extends Screen & MenuAccess<H>> void registerScreenFactory(MenuType<? extends H> type, ScreenFactory<H, S> factory) {
        MenuScreens.register(type, factory::create);
    }

    public interface ExtendedMenuTypeFactory<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory, RegistryFriendlyByteBuf buf);
    }

    public interface ScreenFactory<H extends AbstractContainerMenu, S extends Screen & MenuAccess<H>> {
        S create(H menu, Inventory inventory, Component title);
    }
}
