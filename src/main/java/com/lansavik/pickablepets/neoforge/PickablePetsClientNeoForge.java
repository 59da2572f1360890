/*
 * Registers client-only pieces on the mod event bus: the config screen, the pickup key, the pet
 * item renderer and the revive altar's model layer, block entity renderer and menu screen.
 * Everything tied to the altar is registered only when ReviveAltar is enabled, so the three altar
 * hooks switch on or off together. Pickup itself runs on the server; the client only sends a
 * packet naming the targeted entity.
 */
package com.lansavik.pickablepets.neoforge;

import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.alexandria.network.PickupPacket;
import com.lansavik.alexandria.registry.ClientRegistry;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.PickablePetsClient;
import com.lansavik.pickablepets.blocks.ReviveAltarRenderer;
import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;
import com.lansavik.pickablepets.config.PPConfig;
import com.lansavik.pickablepets.items.PetItemRenderer;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.ClientHooks;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "pickablepets", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class PickablePetsClientNeoForge {
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        if (Platform.getEnvironment() == Env.CLIENT)
            ModLoadingContext.get().registerExtensionPoint(IConfigScreenFactory.class, () -> (minecraft, screen) -> AutoConfig.getConfigScreen(PPConfig.class, screen).get());

        // Pressing G sends the UUID of the entity under the crosshair and its distance from the
        // player. Nothing is sent when KeyShortcut is off or no entity is targeted.
        ClientRegistry.registerKey("pickup", GLFW.GLFW_KEY_G, ((client, action) -> {
            if (!PickablePets.CONFIG.KeyShortcut) return;

            if (client.crosshairPickEntity == null) return;
            PickupPacket.sendToServer(client.crosshairPickEntity.getUUID(), client.crosshairPickEntity.distanceTo(client.player));
        }));

        ItemRendererRegistry.INSTANCE.register(PPRegistry.PET_ITEM.get(), new PetItemRenderer());

        if (PickablePets.CONFIG.ReviveAltar) {
            // ALTAR_BALL must be assigned before it is passed to registerLayerDefinition; when
            // ReviveAltar is off, it is left unassigned here.
            PickablePetsClient.ALTAR_BALL = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("pickablepets", "altar_ball"), "main");
            ClientHooks.registerLayerDefinition(PickablePetsClient.ALTAR_BALL, ReviveAltarRenderer::createBallLayer);
        }
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        if (PickablePets.CONFIG.ReviveAltar) {
            event.registerBlockEntityRenderer(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(), ReviveAltarRenderer::new);
        }
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // This matches the gate on the altar renderer and layer, so no altar screen is registered
        // when those are absent.
        if (!PickablePets.CONFIG.ReviveAltar) return;
        event.register(PPRegistry.REVIVE_ALTAR_MENU.get(), ReviveAltarScreen::new);
    }
}
