// Stand-in for Minecraft's Level: the overworld and its entities.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
    /** The single-player server and client levels share this list: it stands in for the network. */
    public final List<Entity> entities;

    public Level(List<Entity> entities) { this.entities = entities; }
    public ResourceKey<Level> dimension() { return OVERWORLD; }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return entities.stream().filter(e -> e != except && e.getBoundingBox().intersects(box) && filter.test(e)).toList();
    }
}
