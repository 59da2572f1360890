// Stand-in for NeoForge's ClientHooks.
package net.neoforged.neoforge.client;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class ClientHooks {
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYER_DEFINITIONS = new LinkedHashMap<>();

    public static void registerLayerDefinition(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        LAYER_DEFINITIONS.put(location, definition);
    }
}
