/*
 * Tests what the mod stores on disk and in its config. The first test restarts the server three
 * times, checking that pet data survives a normal restart and a rename to the legacy file, and is
 * gone once the file is deleted. The other tests cover the player pets file calls, the config
 * screen's options and save, and placing dogs from their respawn data.
 */
package com.lansavik.pickablepets;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static org.junit.jupiter.api.Assertions.*;

import com.lansavik.pickablepets.config.PPConfig;
import com.lansavik.pickablepets.data.PlayerPets;

import doggytalents.DoggyTalents;
import doggytalents.common.entity.Dog;
import doggytalents.common.storage.DogRespawnStorage;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.fml.loading.Host;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class PersistenceTest extends TestHost {
    @Test
    void petsAreKeptAcrossRestartsAlsoFromTheLegacyFile() throws Exception {
        Wolf carried = tamedWolf(), dead = tamedWolf();
        // A raised max health checks that attributes survive restarts.
        carried.getAttributes().setBaseValue(AttributeMap.MAX_HEALTH, 40);
        dead.kill();
        pickUp(carried);
        Path pets = server.getWorldPath(new LevelResource("data/pets"));
        // Run 0 restarts normally. Run 1 renames pets.shift to the legacy pets.dat before
        // starting. Run 2 deletes pets.shift, so the carried pet is no longer valid and the dead
        // pet's owner name is empty.
        for (int run = 0; run < 3; run++) {
            Host.stopServer(server);
            if (run == 1) Files.move(pets.resolve("pets.shift"), pets.resolve("pets.dat"));
            if (run == 2) Files.delete(pets.resolve("pets.shift"));
            start();
            assertEquals(run < 2, CACHE.isValidPet(carried.getUUID()));
            assertTrue(run == 2 || CACHE.getPet(carried.getUUID()) instanceof Wolf && CACHE.getPet(carried.getUUID()).getMaxHealth() == 40);
            assertTrue(run == 2 || CACHE.isInItem(carried.getUUID()) && CACHE.isPetAlive(carried.getUUID()) && CACHE.isPetUpdated(carried.getUUID()));
            assertFalse(CACHE.isPetAlive(dead.getUUID()) || CACHE.wasPetRevived(dead.getUUID()) || CACHE.isInItem(dead.getUUID()));
            assertEquals(run < 2 ? "Owner" : "", CACHE.getOwner(dead.getUUID()));
            // After each start, no pets.dat remains, including in run 1, where that file was
            // loaded.
            assertFalse(Files.exists(pets.resolve("pets.dat")));
        }
    }

    @Test
    void playerPetsFileCallsDoWhatTheirNamesSay() {
        Path file = petsPath(UUID.randomUUID());
        UUID kept = UUID.randomUUID(), broken = UUID.randomUUID();
        // A missing file loads as an empty list. Adding "a" twice and saving "b" twice must leave
        // no duplicates, so after the replace, removals and sync the file holds exactly kept and
        // then c.
        assertEquals(List.of(), PlayerPets.loadPetAsync(file).join());
        PlayerPets.addPetAsync(file, "a").join();
        PlayerPets.addPetAsync(file, "a").join();
        PlayerPets.saveOldPet("b", file);
        PlayerPets.saveOldPet("b", file);
        PlayerPets.syncPetsAsync(file, List.of(broken, kept)).join();
        PlayerPets.replacePetAsync(file, "a", "c").join();
        PlayerPets.removePetAsync(file, "b").join();
        PlayerPets.removeBrokenPetsAsync(file, List.of(broken.toString())).join();
        assertEquals(List.of(kept.toString(), "c"), PlayerPets.loadPetAsync(file).join());
    }

    @Test
    void configScreenShowsTheOptionsAndSaves() throws Exception {
        Screen screen = ModLoadingContext.get().getExtensionPoint(IConfigScreenFactory.class).orElseThrow().createScreen(Minecraft.getInstance(), null);
        Minecraft.getInstance().setScreen(screen);
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        // Every public PPConfig field must have its option label drawn.
        for (Field option : PPConfig.class.getFields()) assertTrue(graphics.drawnText.contains("text.autoconfig.pickablepets.option." + option.getName()));
        PickablePets.CONFIG.PickupCost = 7;
        // The click at (240, 250) is this test's save action, and afterwards the saved file must
        // hold the new cost.
        screen.mouseClicked(240, 250, 0);
        assertTrue(Files.readString(Path.of("config/pickablepets.json5")).contains("\"PickupCost\": 7"));
    }

    @Test
    void dogsArePlacedFromTheirRespawnDataOnlyWhenThereIsSome() {
        BlockPos ground = new BlockPos(0, 63, 0);
        level().setBlock(ground, Blocks.STONE.defaultBlockState(), 3);
        Dog dog = spawn(DoggyTalents.DOG), lost = spawn(DoggyTalents.DOG);
        dog.tame(owner);
        lost.tame(owner);
        ItemStack item = pickUp(dog);
        useOn(owner, ground, Direction.UP);
        server.tick();
        // A dog with respawn data comes back as a new instance that the cache points to, and that
        // data is used up.
        assertTrue(level().getEntity(dog.getUUID()) instanceof Dog placed && placed != dog && CACHE.getPet(dog.getUUID()) == placed);
        assertNull(DogRespawnStorage.get(level()).getData(dog.getUUID()));
        assertEquals(0, item.getCount());
        item = pickUp(lost);
        DogRespawnStorage.get(level()).remove(lost.getUUID());
        useOn(owner, ground, Direction.UP);
        server.tick();
        assertNull(level().getEntity(lost.getUUID()));
        // Without respawn data, nothing spawns, the item stays, and the cache keeps the old
        // entity.
        assertTrue(item.getCount() == 1 && CACHE.getPet(lost.getUUID()) == lost);
    }
}
