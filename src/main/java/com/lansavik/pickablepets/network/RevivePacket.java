/*
 * The revive altar sends this request to bring back a dead pet. The server checks, in order, that
 * the pet is cached and that the sender has the altar's menu open at the same position with
 * currency present. It then checks that the sender owns the pet and that the pet is not alive.
 * Next it looks for a collision-free spot around the altar. On the server executor it rebuilds the
 * pet, either through DoggyHelper or by copying the cached entity, spawns it and updates the
 * cache. Finally it takes one item from the altar's slot 0 and pushes the pet's entry to every
 * player in the level.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.alexandria.mixins.EntityAccessor;
import com.lansavik.alexandria.network.ClientUpdatePacket;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.blocks.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.compat.DoggyHelper;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;

import dev.architectury.networking.NetworkManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class RevivePacket {
    private static final ResourceLocation PACKET_ID = ResourceLocation.fromNamespaceAndPath("pickablepets", "revive");

    private static final CustomPacketPayload.Type<RevivePayload> TYPE = new CustomPacketPayload.Type<>(PACKET_ID);

    private static final StreamCodec<FriendlyByteBuf, RevivePayload> CODEC = StreamCodec.ofMember(RevivePayload::write, RevivePayload::read);

    public static void register(){
        NetworkManager.registerReceiver(NetworkManager.c2s(), TYPE, CODEC, RevivePacket::receive);
    }

    public static void receive(RevivePayload payload, NetworkManager.PacketContext context) {
        // making sure its not packet from the local player in singleplayer
        if (context.getPlayer().isLocalPlayer())
            return;

        UUID petID = payload.petId;
        BlockPos revivePos = payload.revivePos;
        Level level = context.getPlayer().level();
        LivingEntity cachedPet = PickablePets.CACHE.getPet(petID);
        if (cachedPet == null) {
            return;
        }

        // The menu must be a ReviveAltarContainer for this exact altar position and must report
        // revive currency. The cached pet's owner UUID must also match the sender, or the request
        // is silently dropped.
        if (!(context.getPlayer().containerMenu instanceof ReviveAltarContainer menu) || !menu.getBlockPosition().equals(revivePos) || !menu.hasReviveCurrency()
                || !context.getPlayer().getUUID().equals(((OwnableEntity) cachedPet).getOwnerUUID()))
            return;

        if (PickablePets.CACHE.isPetAlive(petID)) {
            return;
        }

        // search a free spot around the altar
        BlockPos spawnPos = null;
        // Positions are scanned in a 5x5 grid at the altar's Y, with x outer and z inner, and the
        // first free box for that entity type wins. For example, if every spot with offset x=-2 is
        // blocked but the spot at x=-1, z=-2 is free, the pet spawns at altar x-1, z-2.
        for(int xOffset = -2; xOffset <= 2; ++xOffset) {
            for(int zOffset = -2; zOffset <= 2; ++zOffset) {
                if (level.noCollision(cachedPet.getType().getSpawnAABB(revivePos.getX() + xOffset, revivePos.getY(), revivePos.getZ() + zOffset))){
                    spawnPos = new BlockPos(revivePos.getX() + xOffset, revivePos.getY(), revivePos.getZ() + zOffset);
                    break;
                }
            }
            // The inner break leaves only the z loop, so this check stops the x loop as well.
            if (spawnPos != null)
                break;
        }

        // When all 25 spots are blocked, the player sees the "message.pickablepets.spawn" text and
        // nothing is consumed.
        if (spawnPos == null){
            ChatPacket.sendToPlayer((ServerPlayer) context.getPlayer(), "spawn");
            return;
        }

        BlockPos finalSpawnPos = spawnPos;
        // All later work runs as a task on the server executor. If that task returns early, the
        // altar's item is not consumed.
        level.getServer().execute(() -> {
            LivingEntity pet;
            // The Doggy path handles spawning itself, so the revivePet and cache calls below run
            // only for the generic path.
            if (PickablePets.FoundDoggy && DoggyHelper.isFromMod(cachedPet)){
                 pet = DoggyHelper.reviveDog(cachedPet, petID, context.getPlayer(), (ServerLevel) level, finalSpawnPos);
                 if (pet == null)
                     return;
            }else {
                pet = (LivingEntity) cachedPet.getType().create(level);
                if (pet == null)
                    return;

                ((EntityAccessor)cachedPet).setRemovalReason(null);
                ((EntityAccessor)cachedPet).invokeSetLevel(level);

                // Saving to NBT and loading it back clears the cached entity's sitting state and
                // death timer before its data is copied.
                CompoundTag tag = cachedPet.saveWithoutId(new CompoundTag());
                tag.putBoolean("Sitting", false);
                tag.putShort("DeathTime", (short) 0);
                cachedPet.load(tag);

                pet.restoreFrom(cachedPet);
                // restoreFrom is followed by loading the attributes the cache stored for this pet,
                // and the health is then set to the pet's max health.
                pet.getAttributes().load(PickablePets.CACHE.getPetAttributes(cachedPet.getUUID()));

                pet.setPos(Vec3.atCenterOf(finalSpawnPos));
                pet.setHealth(cachedPet.getMaxHealth());

                // If the level rejects the entity, the cache stays unchanged and no currency is
                // taken.
                if (!level.addFreshEntity(pet))
                    return;

                PickablePets.CACHE.revivePet(petID);
                PickablePets.CACHE.cache(pet);
            }

            level.getProfiler().push("pickablepets");
            // IMMEDIATE makes the chunk create the block entity if it is missing. If the block
            // entity is not an altar, nothing is consumed.
            if (level.getChunkAt(revivePos).getBlockEntity(revivePos, LevelChunk.EntityCreationType.IMMEDIATE) instanceof ReviveAltarBlockEntity rbe) {
                // The stack is copied, shrunk and written back through setItem. For example, 3
                // items become 2.
                ItemStack stack = rbe.getItem(0).copy();
                stack.shrink(1);
                rbe.setItem(0, stack);
            }

            // Every player in the level receives the pet's refreshed cache entry under the "pets"
            // key, not only the reviver.
            level.players().forEach((p) -> ClientUpdatePacket.sendToPlayer(petID, PickablePets.CACHE.getEntityInfo(petID).save(new CompoundTag()), "pets", (ServerPlayer) p));

            level.getProfiler().pop();
        });
    }

    @OnlyIn(Dist.CLIENT)
    public static class Client {

        public static void sendToServer(UUID petID, BlockPos revivePos){
            NetworkManager.sendToServer(new RevivePayload(petID, revivePos));
        }

    }

    /**
     * On the wire this is the UUID followed by the block position, and read decodes them in the
     * same order.
     */
    private record RevivePayload (UUID petId, BlockPos revivePos) implements CustomPacketPayload {
        public void write(FriendlyByteBuf buf) {
            buf.writeUUID(petId);
            buf.writeBlockPos(revivePos);
        }

        public static RevivePayload read(FriendlyByteBuf buf){
            return new RevivePayload(buf.readUUID(), buf.readBlockPos());
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
