// Stand-in for Architectury's EntityModelLayerRegistry.
package dev.architectury.registry.client.level.entity;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.neoforged.neoforge.client.ClientHooks;

public class EntityModelLayerRegistry {
    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        ClientHooks.registerLayerDefinition(location, definition);
    }
}
