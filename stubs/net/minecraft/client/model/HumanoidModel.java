// Stand-in for Minecraft's humanoid model, arms held forward; it serves every living entity.
package net.minecraft.client.model;

import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.ModelPart.Cube;

public class HumanoidModel extends EntityModel {
    public HumanoidModel() {
        super(new ModelPart(List.of(), Map.of(
                "head", part(0, 0, 0, new Cube(-4, -8, -4, 4, 0, 4), Map.of("hat", part(0, 0, 0, new Cube(-4.5f, -8.5f, -4.5f, 4.5f, 0.5f, 4.5f), Map.of()))),
                "body", part(0, 0, 0, new Cube(-4, 0, -2, 4, 12, 2), Map.of()),
                "right_arm", part(-5, 2, 0, new Cube(-3, -2, -2, 1, 10, 2), Map.of()),
                "left_arm", part(5, 2, 0, new Cube(-1, -2, -2, 3, 10, 2), Map.of()),
                "right_leg", part(-1.9f, 12, 0, new Cube(-2, 0, -2, 2, 12, 2), Map.of()),
                "left_leg", part(1.9f, 12, 0, new Cube(-2, 0, -2, 2, 12, 2), Map.of()))));
        // Arms stay fixed forward; the game's humanoid model sets arm rotations each frame from
        // the entity's state.
        root().getChild("right_arm").xRot = root().getChild("left_arm").xRot = (float) -Math.PI / 2;
    }

    private static ModelPart part(float x, float y, float z, Cube cube, Map<String, ModelPart> children) {
        ModelPart part = new ModelPart(List.of(cube), children);
        part.x = x;
        part.y = y;
        part.z = z;
        return part;
    }
}
