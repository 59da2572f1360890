/*
 * Shared harness for the mod's tests: a static block starts one server and joins one player, named
 * Owner, when the class is first initialised, and every subclass reuses both. Before each test,
 * reset puts the config, inventory, game mode, sneaking, level, messages and screen back to a
 * known state. The helpers spawn and tame entities in the overworld, read a player's pets file
 * from the world's data/pets folder, and act as the owner. pickUp interacts with a pet and then
 * looks for its item, and useOn uses the main-hand item on a block face, usually the stack that
 * pickUp selected.
 */
package com.lansavik.pickablepets;

import com.lansavik.alexandria.data.EntityDataComponent;
import com.lansavik.pickablepets.config.PPConfig;
import com.lansavik.pickablepets.data.PlayerPets;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.Host;

import org.junit.jupiter.api.BeforeEach;

abstract class TestHost {
    /**
     * Static and shared by every test class. restart replaces both fields, so any reference saved
     * before a restart still points at the stopped server and the old player.
     */
    static MinecraftServer server;
    static ServerPlayer owner;

    /**
     * The folder name carries the time at which the class loaded, so each test run uses a new
     * world directory.
     */
    static final Path WORLD = Path.of("world-" + System.currentTimeMillis());

    static {
        start();
    }

    static void start() {
        // The server must be running before the client can join it; the player that joins becomes
        // the shared owner.
        server = Host.startServer(WORLD);
        owner = Host.joinClient(server, "Owner");
    }

    /**
     * The server starts again on the same WORLD path, so a test can compare data written before
     * the stop with data read after the start.
     */
    static void restart() {
        Host.stopServer(server);
        start();
    }

    @BeforeEach
    void reset() throws Exception {
        // Each public field of PPConfig is copied from a freshly built PPConfig into the shared
        // CONFIG, so values a test changed are replaced by their defaults.
        for (var field : PPConfig.class.getFields()) field.set(PickablePets.CONFIG, field.get(new PPConfig()));
        // Empties only the main inventory list; armour and offhand slots are left as they are.
        owner.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        owner.setGameMode(GameType.SURVIVAL);
        // Each test starts sneaking, in survival mode, at experience level 10, with no messages
        // and no open screen. A test that needs another state sets it after reset.
        owner.setShiftKeyDown(true);
        owner.experienceLevel = 10;
        owner.displayedMessages.clear();
        Minecraft.getInstance().setScreen(null);
    }

    static ServerLevel level() { return server.overworld(); }

    /**
     * The entity is created in the overworld and added to it, so it is present in the level as if
     * it had spawned.
     */
    static <T extends Entity> T spawn(EntityType<T> type) {
        T entity = type.create(level());
        level().addFreshEntity(entity);
        return entity;
    }

    static Wolf tamedWolf() {
        Wolf wolf = spawn(EntityType.WOLF);
        wolf.tame(owner);
        return wolf;
    }

    static ServerPlayer join(String name) { return Host.join(server, name); }

    /**
     * Each player's pets file sits in the world's data/pets folder and is named after the player's
     * UUID plus .pets.
     */
    static Path petsPath(UUID player) { return server.getWorldPath(new LevelResource("data/pets")).resolve(player + ".pets"); }

    static List<String> petsFile(UUID player) { return PlayerPets.loadPetAsync(petsPath(player)).join(); }

    /**
     * The owner interacts with the pet in the main hand, and one server tick passes. Then
     * main-inventory slots 0 to 35 are searched for an item whose entity data has the pet's UUID.
     * The matching slot is selected and its stack returned; if no slot matches, ItemStack.EMPTY is
     * returned.
     */
    static ItemStack pickUp(Entity pet) {
        owner.interactOn(pet, InteractionHand.MAIN_HAND);
        server.tick();
        for (int slot = 0; slot < 36; slot++) {
            EntityDataComponent data = EntityDataComponent.get(owner.getInventory().items.get(slot), level());
            if (data != null && data.getTag().getUUID("UUID").equals(pet.getUUID())) {
                // Selecting the slot makes this stack the main-hand item, which useOn reads.
                owner.getInventory().selected = slot;
                return owner.getInventory().items.get(slot);
            }
        }
        return ItemStack.EMPTY;
    }

    static InteractionResult useOn(ServerPlayer player, BlockPos pos, Direction face) {
        // The click lands at the centre of the block, not on the face itself. For example,
        // BlockPos 0,64,0 with Direction.UP gives the hit point 0.5,64.5,0.5, and the false marks
        // the hit as not inside the block.
        return player.gameMode.useItemOn(player, level(), player.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false));
    }
}
