/*
 * Sends a short message key from the server to the client, which shows the translated text above
 * the hotbar. The key gets its mod prefix when it is encoded, so the server passes a bare suffix
 * such as "spawn". As with the other server-to-client packets, a dedicated server registers only
 * the payload type, and a client registers the receiver.
 */
package com.lansavik.pickablepets.network;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class ChatPacket{
    private static final ResourceLocation PACKET_ID = ResourceLocation.fromNamespaceAndPath("pickablepets", "chat");

    private static final CustomPacketPayload.Type<ChatPayload> TYPE = new CustomPacketPayload.Type<>(PACKET_ID);

    private static final StreamCodec<FriendlyByteBuf, ChatPayload> CODEC = StreamCodec.ofMember(ChatPayload::write, ChatPayload::read);

    public static void register(){
        if (Platform.getEnvironment() == Env.SERVER) {
            NetworkManager.registerS2CPayloadType(TYPE, CODEC);
        }else{
            NetworkManager.registerReceiver(NetworkManager.s2c(), TYPE, CODEC, ChatPacket::receive);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static void receive(ChatPayload payload, NetworkManager.PacketContext context) {
        // Passing true shows the text in the action bar instead of the chat log.
        context.getPlayer().displayClientMessage(Component.translatable(payload.msgID), true);
    }

    public static void sendToPlayer(ServerPlayer player, String msgID) {
        NetworkManager.sendToPlayer(player, new ChatPayload(msgID));
    }

    private record ChatPayload (String msgID) implements CustomPacketPayload {
        public void write(FriendlyByteBuf buf) {
            // The prefix is added only here, so "spawn" travels as "message.pickablepets.spawn".
            // read keeps the whole string, and the client-side msgID is the full translation key.
            buf.writeUtf("message.pickablepets." + this.msgID);
        }

        public static ChatPayload read(FriendlyByteBuf buf){
            return new ChatPayload(buf.readUtf());
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
