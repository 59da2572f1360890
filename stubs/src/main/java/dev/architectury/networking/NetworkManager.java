// Stand-in for Architectury's NetworkManager: each payload is written with its codec and read back.
package dev.architectury.networking;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class NetworkManager {
    public static final Map<Side, Map<ResourceLocation, Receiver<?>>> RECEIVERS = new EnumMap<>(Map.of(Side.S2C, new LinkedHashMap<>(), Side.C2S, new LinkedHashMap<>()));

    public static Side s2c() { return Side.S2C; }

    public static Side c2s() { return Side.C2S; }

    public static <T extends CustomPacketPayload> void registerReceiver(Side side, CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        RECEIVERS.get(side).put(type.id(), new Receiver<>(codec, receiver));
    }

    public static <T extends CustomPacketPayload> void registerS2CPayloadType(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        // Stores no receiver, so these payloads go through the codec and are then dropped.
        RECEIVERS.get(Side.S2C).put(type.id(), new Receiver<>(codec, null));
    }

    public static void sendToServer(CustomPacketPayload payload) {
        deliver(Side.C2S, payload, Minecraft.getInstance().player);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Minecraft client = Minecraft.getInstance();
        // Only the local client's player gets the payload; for any other player it is encoded and
        // decoded but no receiver runs, where Architectury sends it over the network.
        deliver(Side.S2C, payload, client != null && client.player == player ? player : null);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(Side side, T payload, Player player) {
        Receiver<T> receiver = (Receiver<T>) RECEIVERS.get(side).get(payload.type().id());
        if (receiver == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        receiver.codec.encode(buf, payload);
        T received = receiver.codec.decode(buf);
        if (player != null && receiver.receiver != null) {
            receiver.receiver.receive(received, () -> player);
        }
    }

    public record Receiver<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
    }

    public enum Side {
        S2C, C2S
    }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public interface PacketContext {
        Player getPlayer();
    }
}
