/*
 * Entry point for the mod: runs common init, then records whether the mod named by doggyID is
 * loaded.
 */
package com.lansavik.pickablepets.neoforge;

import com.lansavik.pickablepets.PickablePets;

import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;

@Mod("pickablepets")
public final class PickablePetsNeoForge {
    public PickablePetsNeoForge() {
        PickablePets.init();
        PickablePets.FoundDoggy = ModList.get().isLoaded(PickablePets.doggyID);
    }
}
