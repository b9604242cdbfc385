// Stand-in for Minecraft's EntityModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class EntityModel {
    private final ModelPart root;

    public EntityModel(ModelPart root) { this.root = root; }
    public ModelPart root() { return root; }
}
