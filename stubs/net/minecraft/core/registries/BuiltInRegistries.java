// Stand-in for Minecraft's registries: the entity types, in the order they were created.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    public static final List<EntityType<?>> ENTITY_TYPE = new ArrayList<>();
}
