/*
 * Carries a list of pet ID strings from the server to the client for the revive altar screen. On
 * the server only the payload type is registered, so that sendToPlayer can encode it. On the
 * client a receiver turns the strings into UUIDs and passes them to the screen, but only while
 * that screen is open. Each message is an int count followed by that many UTF strings.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class AltarUpdatePacket{
    private static final ResourceLocation PACKET_ID = ResourceLocation.fromNamespaceAndPath("pickablepets", "altar_update");

    private static final CustomPacketPayload.Type<AltarUpdatePayload> TYPE = new CustomPacketPayload.Type<>(PACKET_ID);

    private static final StreamCodec<FriendlyByteBuf, AltarUpdatePayload> CODEC = StreamCodec.ofMember(AltarUpdatePayload::write, AltarUpdatePayload::read);

    public static void register(){
        // receive is client-only, so a dedicated server registers just the type and codec it needs
        // for sending.
        if (Platform.getEnvironment() == Env.SERVER) {
            NetworkManager.registerS2CPayloadType(TYPE, CODEC);
        }else{
            NetworkManager.registerReceiver(NetworkManager.s2c(), TYPE, CODEC, AltarUpdatePacket::receive);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static void receive(AltarUpdatePayload payload, NetworkManager.PacketContext context) {
        Minecraft mc = Minecraft.getInstance();
        // If the player closed the altar screen before the reply arrived, the list is dropped.
        if (mc.screen instanceof ReviveAltarScreen altarScreen) {
            // Each string must parse as a UUID, and the server only sends IDs that it already
            // parsed that way.
            altarScreen.populatePetList(payload.petsIDS.stream().map(UUID::fromString).collect(Collectors.toList()));
        }
    }

    public static void sendToPlayer(ServerPlayer player, List<String> pets) {
        // A null player is ignored instead of being passed to the network layer.
        if (player == null) return;
        NetworkManager.sendToPlayer(player, new AltarUpdatePayload(pets));
    }

    private record AltarUpdatePayload (List<String> petsIDS) implements CustomPacketPayload {


        public void write(FriendlyByteBuf buf) {
            // For example, ["a","b"] is written as int 2 followed by two length-prefixed UTF
            // strings. read relies on that count coming first.
            buf.writeInt(petsIDS.size());
            petsIDS.forEach(buf::writeUtf);
        }

        public static AltarUpdatePayload read(FriendlyByteBuf buf){
            List<String> pets = new ArrayList<>();
            int size = buf.readInt();
            // A count of 0 yields an empty list, which still replaces the screen's contents.
            for (int i = 0; i < size; i++) {
                pets.add(buf.readUtf());
            }
            return new AltarUpdatePayload(pets);
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
