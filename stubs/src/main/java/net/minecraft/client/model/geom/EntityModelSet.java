// Stand-in for Minecraft's EntityModelSet.
package net.minecraft.client.model.geom;

import net.neoforged.neoforge.client.ClientHooks;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation location) {
        var definition = ClientHooks.LAYER_DEFINITIONS.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.get().bakeRoot();
    }
}
