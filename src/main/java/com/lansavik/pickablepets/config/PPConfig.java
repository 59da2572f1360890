/*
 * Holds the mod's settings as public fields that other code reads directly, such as
 * PickablePets.CONFIG.PickupCost. The annotations supply the config screen, tooltips, saved
 * comments and numeric bounds.
 */
package com.lansavik.pickablepets.config;

import java.util.ArrayList;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

@Config(name = "pickablepets")
@Config.Gui.Background("minecraft:textures/block/end_stone.png")
public class PPConfig implements ConfigData {
    @ConfigEntry.Gui.Tooltip
    @Comment("Enable / Disable sneak + right-Click pickup ability.")
    public boolean SneakRightClick = true;

    @ConfigEntry.Gui.Tooltip
    @Comment("Enable / Disable key shortcut pickup ability.")
    public boolean KeyShortcut = true;

    /**
     * When true, the pickup check refuses any entity whose isBaby returns true, whatever its type.
     */
    @ConfigEntry.Gui.Tooltip
    @Comment("Enable / Disable picking up baby Villagers.")
    public boolean OnlyAdults = true;

    /**
     * Compared against the player's distanceTo, in blocks. Pickup fails when the pet is farther
     * away than this. 0 disables the limit.
     */
    @ConfigEntry.Gui.Tooltip
    @Comment("Controls the pickup distance.\nmin = 1\nmax = 100\ndisabled = 0")
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int PickupDistance = 40;

    /**
     * Experience levels a player must have before a pickup and loses after it. Creative players
     * skip the check, but the levels are still deducted, and 0 makes pickup free.
     */
    @ConfigEntry.Gui.Tooltip
    @Comment("Controls the pickup cost.\nmin = 1\nmax = 100\ndisabled = 0")
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int PickupCost = 2;

    /**
     * Compared with the number of main-inventory slots holding the pet item. For example, with 3,
     * a fourth pet is refused while three such slots are filled.
     */
    @ConfigEntry.Gui.Tooltip
    @Comment("Controls the amount of pets that can be in the inventory at the same time.\nmin = 1\nmax = 1000\ndisabled = 0")
    @ConfigEntry.BoundedDiscrete(min = 0, max = 1000)
    public int MaxPetsInInventory = 0;

    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.Gui.RequiresRestart
    @Comment("Enables/Disables pet altar.")
    public boolean ReviveAltar = true;

    /**
     * Matched against the item's full registry name, such as minecraft:diamond. With a leading #,
     * the rest is parsed as an item tag id instead.
     */
    @ConfigEntry.Gui.Tooltip
    @Comment("Item consumed to use Pet Altar. Tags can be used here by adding # at the start.")
    public String ReviveAltarReviveItem = "minecraft:diamond";

    @ConfigEntry.Gui.Tooltip
    @Comment("NBT to be used when checking the Revive Item. Leave empty if no NBT needed")
    public String ReviveItemNBT = "";

    @ConfigEntry.Gui.Tooltip
    @Comment("List of pets not to be picked up. [modid]:[petid] ex:\"minecraft:wolf\"")
    public ArrayList<String> BlacklistedPets = new ArrayList<>();


    @ConfigEntry.Gui.Tooltip
    @Comment("List of mods to not interact with. [modid] ex:\"minecraft\"")
    public ArrayList<String> BlacklistedMods = new ArrayList<>();
}
