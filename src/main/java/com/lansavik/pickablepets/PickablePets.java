/*
 * Sets up the mod on both sides. The config is loaded when the class first loads. init then
 * registers the pet cache, all registry entries and the network packets. Last, it hooks the shared
 * player-interaction event so that a qualifying interaction with a living entity is handed to
 * Helper.Pickup. The configured blacklists are checked first.
 */
package com.lansavik.pickablepets;

import com.lansavik.alexandria.data.CachedEntities;
import com.lansavik.alexandria.events.PlayerInteractEvent;
import com.lansavik.pickablepets.config.PPConfig;
import com.lansavik.pickablepets.data.CachedPets;
import com.lansavik.pickablepets.data.Helper;
import com.lansavik.pickablepets.network.AltarRequestPacket;
import com.lansavik.pickablepets.network.AltarUpdatePacket;
import com.lansavik.pickablepets.network.ChatPacket;
import com.lansavik.pickablepets.network.RevivePacket;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public final class PickablePets {
    public static final String MOD_ID = "pickablepets";
    /**
     * AutoConfig reads or creates the config file using the Jankson serializer. PPRegistry reads
     * this field in its static initialisers, so it must be ready before that class loads.
     */
    public static final PPConfig CONFIG = AutoConfig.register(PPConfig.class, JanksonConfigSerializer::new).getConfig();
public static String doggyID = "doggytalents";
public static boolean FoundDoggy = false;

    public static final String CACHE_KEY = "pets";
    /**
     * A single cache instance shared by the whole mod, registered in init under CACHE_KEY.
     */
    public static final CachedPets CACHE = new CachedPets();

    public static void init() {
CachedEntities.registerCache(CACHE_KEY,CACHE);
        PPRegistry.register();
        registerPackets();

        // A false result means the pickup did not happen; otherwise the result of Helper.Pickup is
        // passed back.
        PlayerInteractEvent.subscribe(inter -> {
// Key-triggered interactions skip both checks. A plain right-click counts only when
// SneakRightClick is enabled and the player is crouching.
if(!inter.isFromKey){
if(!CONFIG.SneakRightClick)return false;
if(!inter.player.isCrouching())return false;
}
            if(!(inter.entity instanceof LivingEntity))return false;
            // The id has the form namespace:path. For minecraft:wolf the mod part checked against
            // BlacklistedMods is "minecraft".
            var ID = EntityType.getKey(inter.entity.getType()).toString();
if(CONFIG.BlacklistedPets.contains(ID) || CONFIG.BlacklistedMods.contains(ID.split(":")[0])){
    // The true flag shows the message above the hotbar instead of in chat.
    inter.player.displayClientMessage(Component.translatable("message.pickablepets.blacklist"),true);
return false;
}
return Helper.Pickup(inter.entity,inter.player);
        });
    }


    private static void registerPackets() {
        ChatPacket.register();
        AltarRequestPacket.register();
        AltarUpdatePacket.register();
        RevivePacket.register();
    }


}
