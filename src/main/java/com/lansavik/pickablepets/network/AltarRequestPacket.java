/*
 * The revive altar uses this packet to fetch its pet list. A client asks the server which of its
 * pets can be listed. The server reads the sender's pet file asynchronously and sorts each stored
 * ID by whether the pet cache accepts it. It sends the accepted IDs back through AltarUpdatePacket
 * and then asks PlayerPets to remove the rejected ones from the same file. register must run on
 * the server for receive to be called.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.data.PlayerPets;

import dev.architectury.networking.NetworkManager;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class AltarRequestPacket {
    private static final ResourceLocation PACKET_ID = ResourceLocation.fromNamespaceAndPath("pickablepets", "altar_request");

    private static final CustomPacketPayload.Type<AltarRequestPayload> TYPE = new CustomPacketPayload.Type<>(PACKET_ID);

    private static final StreamCodec<FriendlyByteBuf, AltarRequestPayload> CODEC = StreamCodec.ofMember(AltarRequestPayload::write, AltarRequestPayload::read);

    public static void register(){
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, CODEC, AltarRequestPacket::receive);
    }

    public static void receive(AltarRequestPayload payload, NetworkManager.PacketContext context) {
        // making sure its not packet from the local player in singleplayer
        if (context.getPlayer().isLocalPlayer())
            return;

        UUID playerID = context.getPlayer().getUUID();
        // The file name comes from the sending connection's player, not from the UUID in the
        // payload, e.g. <world>/data/pets/<player-uuid>.pets.
        Path path = context.getPlayer().getServer().getWorldPath(new LevelResource("data/pets")).resolve(playerID.toString() + ".pets");
        // The lambda fills this list, which is then handed to removeBrokenPetsAsync once the loop
        // has finished.
        List<String> broken = new ArrayList<>();
        PlayerPets.loadPetAsync(path).thenCompose((pets) -> {
            List<String> fixed = new ArrayList<>();
            pets.forEach((id) -> {
                // An ID that is not a UUID string makes fromString throw, which ends this callback
                // before any reply is sent.
                if (PickablePets.CACHE.isValidPet(UUID.fromString(id)))
                    fixed.add(id);
                else broken.add(id);
            });
            // The client is sent its list before the file cleanup starts, so the reply does not
            // wait on that write.
            AltarUpdatePacket.sendToPlayer((ServerPlayer) context.getPlayer(), fixed);
            PlayerPets.removeBrokenPetsAsync(path, broken);
            return null;
        });

    }

    @OnlyIn(Dist.CLIENT)
    public static class Client {

        public static void sendToServer(){
            // The server ignores this UUID and identifies the player by the connection instead.
            NetworkManager.sendToServer(new AltarRequestPayload(Minecraft.getInstance().player.getUUID()));
        }
    }

    /**
     * On the wire this is just the 16-byte UUID.
     */
    private record AltarRequestPayload (UUID uuid) implements CustomPacketPayload {

        public void write(FriendlyByteBuf buf) {
            buf.writeUUID(uuid);
        }

        public static AltarRequestPayload read(FriendlyByteBuf buf){
            return new AltarRequestPayload(buf.readUUID());
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
