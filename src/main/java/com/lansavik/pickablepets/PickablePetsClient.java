/*
 * Wires up the client side of the mod. A G key binding sends a pickup request for the living
 * entity under the crosshair. It first runs the same config and blacklist checks the server
 * handler uses. The altar screen, model layer and block-entity renderer are registered only when
 * the altar is enabled, matching the null altar entries in PPRegistry. The pet item gets its
 * custom renderer in every case.
 */
package com.lansavik.pickablepets;

import com.lansavik.alexandria.client.ItemRendererRegistry;
import com.lansavik.alexandria.network.PickupPacket;
import com.lansavik.alexandria.registry.ClientRegistry;
import com.lansavik.pickablepets.blocks.ReviveAltarRenderer;
import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.items.PetItemRenderer;

import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;

import org.lwjgl.glfw.GLFW;

public class PickablePetsClient {
    /**
     * Stays null unless registerRenderers runs with the altar enabled.
     */
    public static ModelLayerLocation ALTAR_BALL;

    public static void init() {
        ClientRegistry.registerKey("pickup", GLFW.GLFW_KEY_G, (client, key) -> {
            // The key handler returns silently when shortcuts are off or nothing is under the
            // crosshair. Non-living entities are ignored as well.
            if(!PickablePets.CONFIG.KeyShortcut)return;

            if(client.crosshairPickEntity == null)return;
if(client.crosshairPickEntity instanceof LivingEntity living){
    var ID = EntityType.getKey(living.getType()).toString();
    if(PickablePets.CONFIG.BlacklistedPets.contains(ID) || PickablePets.CONFIG.BlacklistedMods.contains(ID.split(":")[0])){
    client.player.displayClientMessage(Component.translatable("message.pickablepets.blacklist"),true);
        return;}

    // The server receives the entity's UUID and its current distance from the player, and makes
    // the final decision.
    PickupPacket.sendToServer(living.getUUID(),living.distanceTo(client.player));
}

        });

        if(PickablePets.CONFIG.ReviveAltar) {
            // The menu type exists only when the altar is enabled, so calling get() outside this
            // check would fail on null.
            MenuRegistry.registerScreenFactory(PPRegistry.REVIVE_ALTAR_MENU.get(), (ReviveAltarContainer menu, Inventory inventory, Component title) ->
                    new ReviveAltarScreen(menu, inventory, title));
        }
    }

    public static void registerRenderers() {
        // PET_ITEM.get() requires the item registry to be populated already, so this must run
        // after the registers from PickablePets.init have fired.
        ItemRendererRegistry.INSTANCE.register(PPRegistry.PET_ITEM.get(), new PetItemRenderer());
        if(PickablePets.CONFIG.ReviveAltar) {
            ALTAR_BALL = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath(PickablePets.MOD_ID,"altar_ball"),"main");
            EntityModelLayerRegistry.register(ALTAR_BALL, ReviveAltarRenderer::createBallLayer);
            BlockEntityRendererRegistry.register(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(), ReviveAltarRenderer::new);
        }
    }


}
