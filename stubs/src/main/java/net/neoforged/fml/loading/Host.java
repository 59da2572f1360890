// Stand-in for NeoForge launching the game: loads the mods, starts the integrated server, prints what the mod registered.
package net.neoforged.fml.loading;

import com.lansavik.alexandria.Alexandria;
import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.neoforge.PickablePetsClientNeoForge;
import com.lansavik.pickablepets.neoforge.PickablePetsNeoForge;

import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.networking.NetworkManager;
import doggytalents.DoggyTalents;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Host {
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    private static boolean loaded;

    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        ModList.get().getModIds().addAll(List.of("minecraft", Alexandria.MOD_ID, "doggytalents", PickablePets.MOD_ID));
        new Alexandria();
        new DoggyTalents();
        new PickablePetsNeoForge();
        MOD_BUS.register(PickablePetsClientNeoForge.class);
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
        MOD_BUS.post(new RegisterMenuScreensEvent());
    }

    public static MinecraftServer startServer(Path worldFolder) {
        loadMods();
        MinecraftServer server = new MinecraftServer(worldFolder);
        new Minecraft().level = server.overworld();
        // Only SERVER_STARTED fires here. Architectury's earlier starting events never run.
        LifecycleEvent.SERVER_STARTED.listeners().forEach(listener -> listener.stateChanged(server));
        return server;
    }

    public static void stopServer(MinecraftServer server) {
        // Only SERVER_STOPPING listeners run. Nothing is saved or shut down, and SERVER_STOPPED
        // never fires.
        LifecycleEvent.SERVER_STOPPING.listeners().forEach(listener -> listener.stateChanged(server));
    }

    public static ServerPlayer join(MinecraftServer server, String name) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        server.overworld().addNewPlayer(player);
        return player;
    }

    public static ServerPlayer joinClient(MinecraftServer server, String name) {
        ServerPlayer player = join(server, name);
        // The same ServerPlayer becomes the client player, so client and server code share one
        // object.
        Minecraft.getInstance().player = player;
        return player;
    }

    public static void main(String[] args) {
        MinecraftServer server = startServer(Path.of(args.length > 0 ? args[0] : "world"));
        joinClient(server, "Dev");
        BuiltInRegistries.REGISTRIES.forEach((key, registry) -> registry.entries().keySet().stream()
                .filter(id -> id.getNamespace().equals(PickablePets.MOD_ID))
                .forEach(id -> System.out.println(key.location().getPath() + " " + id)));
        NetworkManager.RECEIVERS.forEach((side, receivers) -> receivers.keySet().stream()
                .filter(id -> id.getNamespace().equals(PickablePets.MOD_ID))
                .forEach(id -> System.out.println("packet " + side.name().toLowerCase() + " " + id)));
        KeyMapping.ALL.values().forEach(key -> System.out.println("key " + key.getName() + " " + (char) key.getKey()));
        MenuScreens.SCREENS.keySet().forEach(menu -> System.out.println("screen " + BuiltInRegistries.MENU.getKey(menu)));
        ModLoadingContext.get().getExtensionPoint(IConfigScreenFactory.class).ifPresent(factory -> System.out.println("config screen factory"));
        BuiltInRegistries.ITEM.entries().forEach((id, item) -> {
            if (ItemRendererRegistry.INSTANCE.get(item) != null) System.out.println("item renderer " + id);
        });
        BlockEntityRenderers.PROVIDERS.keySet().forEach(type -> System.out.println("block entity renderer " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type)));
        stopServer(server);
    }
}
