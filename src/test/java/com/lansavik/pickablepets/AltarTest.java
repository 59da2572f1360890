/*
 * Tests the revive altar on the TestHost server and client. The tests cover its tick timer and
 * save key, its shape, its drawn ball and drops, the screen's pet list, the revive slot's item
 * rules and shift-clicks, and reviving dead pets beside it. Before each test, a new owner joins
 * and places an altar on stone at a position taken from the static counter. The open helper uses
 * the altar and then draws the screen, so the tests can click and read the drawn text.
 */
package com.lansavik.pickablepets;

import static com.lansavik.pickablepets.PickablePets.CACHE;
import static com.lansavik.pickablepets.PickablePets.CONFIG;
import static org.junit.jupiter.api.Assertions.*;

import com.lansavik.pickablepets.blocks.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.client.ScreenHelper;
import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;
import com.lansavik.pickablepets.data.PlayerPets;
import com.mojang.blaze3d.vertex.PoseStack;

import doggytalents.DoggyTalents;
import doggytalents.common.entity.Dog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.Shapes;
import net.neoforged.fml.loading.Host;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AltarTest extends TestHost {
    /**
     * The counter is shared by all tests and bumped before each one, so the third test gets player
     * "Altar3" and an altar at (30, 64, 100).
     */
    static int x;
    BlockPos pos;

    @BeforeEach
    void newOwnerAndAltar() {
        owner = Host.joinClient(server, "Altar" + ++x);
        pos = new BlockPos(x * 10, 64, 100);
        // The stone gives the altar item a top face to be used on, which places the altar at pos.
        level().setBlock(pos.relative(Direction.DOWN), Blocks.STONE.defaultBlockState(), 3);
        owner.getInventory().items.set(0, new ItemStack(PPRegistry.REVIVE_ALTAR_BLOCK_ITEM.get()));
        useOn(owner, pos.relative(Direction.DOWN), Direction.UP);
    }

    ReviveAltarBlockEntity altar() { return (ReviveAltarBlockEntity) level().getBlockEntity(pos); }

    ReviveAltarScreen open() {
        useOn(owner, pos, Direction.UP);
        petsFile(owner.getUUID());
        draw();
        return (ReviveAltarScreen) Minecraft.getInstance().screen;
    }

    static List<String> draw() {
        GuiGraphics graphics = new GuiGraphics();
        // The first pass's output is thrown away, and only text from the second pass is returned.
        Minecraft.getInstance().screen.render(new GuiGraphics(), 0, 0, 0);
        Minecraft.getInstance().screen.render(graphics, 0, 0, 0);
        return graphics.drawnText;
    }

    List<String> drawBall() {
        List<String> vertices = new ArrayList<>();
        // The lambda's x is the vertex coordinate, not the static counter. Each vertex is recorded
        // as a string, and the consumer returns null.
        Minecraft.getInstance().getBlockEntityRenderDispatcher().render(altar(), 0, new PoseStack(), type -> (x, y, z) -> {
            vertices.add(x + " " + y + " " + z);
            return null;
        });
        return vertices;
    }

    @Test
    void altarTicksSavesTimeDrawsItsBallAndDropsItselfWithItsSlot() {
        int time = altar().time;
        // One server tick must advance the timer by exactly one, saved under "timer" and read back
        // by a new block entity.
        server.tick();
        CompoundTag saved = altar().saveWithoutMetadata(level().registryAccess());
        assertEquals(time + 1, saved.getInt("timer"));
        ReviveAltarBlockEntity loaded = new ReviveAltarBlockEntity(pos, level().getBlockState(pos));
        loaded.loadWithComponents(saved, level().registryAccess());
        assertEquals(time + 1, loaded.time);
        // The altar's shape is a centred half-width column of full height.
        assertEquals(Shapes.create(0.25, 0, 0.25, 0.75, 1, 0.75), level().getBlockState(pos).getShape(level(), pos));
        List<String> ball = drawBall();
        // Thirty more ticks turn the ball 60 degrees, so the second drawing must record different
        // vertices.
        altar().time += 30;
        assertEquals(1, ball.size());
        assertNotEquals(ball, drawBall());
        altar().setItem(0, new ItemStack(Items.DIAMOND, 3));
        level().destroyBlock(pos, true);
        List<String> drops = new ArrayList<>();
        level().getAllEntities().forEach(e -> {
            if (e instanceof ItemEntity item && e.blockPosition().equals(pos)) drops.add(item.getItem().getCount() + " " + item.getItem().getItem().arch$registryName());
        });
        // Breaking with drops yields the altar item and the three diamonds from its slot, both at
        // the altar's block position.
        assertEquals(List.of("1 pickablepets:altar", "3 minecraft:diamond"), drops);
    }

    @Test
    void screenListsKnownPetsScrollsAndShowsWhereTheSelectedOneIs() {
        String unknown = UUID.randomUUID().toString();
        PlayerPets.addPetAsync(petsPath(owner.getUUID()), unknown).join();
        open();
        assertTrue(draw().contains("gui.pickablepets.nopets"));
        List<Wolf> wolves = new ArrayList<>();
        // Of eight wolves, wolf 7 dies and wolf 1 moves to (3, 4, 5).
        for (int i = 0; i < 8; i++) wolves.add(tamedWolf());
        wolves.get(7).kill();
        wolves.get(1).setPos(3, 4, 5);
        owner.setShiftKeyDown(true);
        // Sneaking and five levels let wolf 0 be picked up, so its row reports an item position.
        owner.experienceLevel = 5;
        pickUp(wolves.get(0));
        ReviveAltarScreen screen = open();
        assertFalse(petsFile(owner.getUUID()).contains(unknown));
        assertFalse(draw().contains("gui.pickablepets.dead"));
        // Scrolling down reveals the dead wolf at the end of the list, which is hidden at first.
        screen.mouseScrolled(0, 0, 0, -1);
        assertTrue(draw().contains("gui.pickablepets.dead"));
        screen.mouseScrolled(0, 0, 0, 1);
        // Rows are 20 pixels apart: y 70 selects wolf 0 and y 90 selects wolf 1.
        screen.mouseClicked(110, 70, 0);
        assertTrue(draw().containsAll(List.of("gui.pickablepets.dim", "minecraft:overworld", "gui.pickablepets.pos.item")));
        screen.mouseClicked(110, 90, 0);
        assertTrue(draw().contains("3, 4, 5"));
        screen.mouseScrolled(0, 0, 0, -1);
        PlayerPets.removePetAsync(petsPath(owner.getUUID()), wolves.get(2).getUUID().toString());
        ScreenHelper.tryUpdateScreen(true);
        petsFile(owner.getUUID());
        // After wolf 2 leaves the file and the screen is refreshed, seven of the eight pets still
        // show an alive or dead label.
        assertEquals(7, draw().stream().filter(text -> text.matches("gui.pickablepets.(alive|dead)")).count());
    }

    @Test
    void reviveSlotTakesOnlyTheConfiguredItemAndShiftClicksBothWays() {
        // Menu slot 0 is the altar's revive slot.
        Slot slot = open().getMenu().slots.get(0);
        ItemStack named = new ItemStack(Items.DIAMOND);
        named.set(DataComponents.CUSTOM_NAME, Component.literal("Token"));
        assertTrue(slot.mayPlace(new ItemStack(Items.DIAMOND)) && !slot.mayPlace(new ItemStack(Items.OAK_LOG)));
        // Setting the components string makes the slot require the custom name, so a plain diamond
        // is refused.
        CONFIG.ReviveItemNBT = named.getComponents().toString();
        assertTrue(slot.mayPlace(named) && !slot.mayPlace(new ItemStack(Items.DIAMOND)));
        // A tag given as the revive item accepts any log, and the named diamond no longer matches.
        CONFIG.ReviveAltarReviveItem = "#minecraft:logs";
        assertTrue(slot.mayPlace(new ItemStack(Items.OAK_LOG)) && !slot.mayPlace(named));
        owner.getInventory().items.set(5, new ItemStack(Items.DIAMOND));
        owner.getInventory().items.set(6, new ItemStack(Items.OAK_LOG, 2));
        ReviveAltarScreen screen = (ReviveAltarScreen) Minecraft.getInstance().screen;
        // Inventory indexes 5 and 6 are hotbar slots, which map to menu indexes 33 and 34 (28 +
        // index). The diamond no longer fits slot 0, so its move returns EMPTY.
        assertTrue(screen.getMenu().quickMoveStack(owner, 33).isEmpty());
        screen.getMenu().quickMoveStack(owner, 34);
        assertEquals(2, altar().getItem(0).getCount());
        assertTrue(screen.getMenu().hasReviveCurrency());
        // Shift-clicking slot 0 sends the two logs back to the player.
        screen.getMenu().quickMoveStack(owner, 0);
        assertTrue(altar().getItem(0).isEmpty());
    }

    @Test
    void reviveSpawnsDeadPetsByTheAltarForOneItemEachUnlessThereIsNoRoom() {
        Wolf first = tamedWolf();
        Dog second = spawn(DoggyTalents.DOG);
        second.tame(owner);
        Wolf third = tamedWolf();
        first.setOrderedToSit(true);
        // Two wolves and a Doggy Talents dog die, and the first wolf was sitting, so the test can
        // check that revival clears it.
        for (TamableAnimal pet : List.of(first, second, third)) pet.kill();
        // Two diamonds pay for two revives at one item each.
        altar().setItem(0, new ItemStack(Items.DIAMOND, 2));
        ReviveAltarScreen screen = open();
        for (int row = 0; row < 2; row++) {
            screen.mouseClicked(110, 70 + 20 * row, 0);
            // The click at (296, 104) is this test's revive action, and the tick lets the server
            // handle it.
            screen.mouseClicked(296, 104, 0);
            server.tick();
        }
        for (TamableAnimal pet : List.of(first, second)) {
            TamableAnimal revived = (TamableAnimal) level().getEntity(pet.getUUID());
            assertTrue(CACHE.isPetAlive(pet.getUUID()) && CACHE.wasPetRevived(pet.getUUID()));
            assertTrue(revived.getHealth() == revived.getMaxHealth() && !revived.isOrderedToSit());
            // Revived pets return within two blocks of the altar on x, with their class kept, so
            // the dog comes back as a Dog.
            assertTrue(Math.abs(revived.blockPosition().getX() - pos.getX()) <= 2 && CACHE.getPet(pet.getUUID()).getClass() == pet.getClass());
        }
        assertTrue(altar().getItem(0).isEmpty());
        altar().setItem(0, new ItemStack(Items.DIAMOND));
        // Stone fills the 7 by 7 square around the altar at its height, leaving no room to spawn.
        for (int dx = -3; dx <= 3; dx++) for (int dz = -3; dz <= 3; dz++) if (dx != 0 || dz != 0) level().setBlock(pos.offset(dx, 0, dz), Blocks.STONE.defaultBlockState(), 3);
        // Row 2 is at y 110 (70 + 2 * 20), which is the third pet.
        screen.mouseClicked(110, 110, 0);
        screen.mouseClicked(296, 104, 0);
        server.tick();
        assertFalse(CACHE.isPetAlive(third.getUUID()));
        // The third pet stays dead, and the owner sees only the spawn message.
        assertEquals(List.of(Component.translatable("message.pickablepets.spawn")), owner.displayedMessages);
    }
}
