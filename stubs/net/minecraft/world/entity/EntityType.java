// Stand-in for Minecraft's EntityType and a few of its types.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null, 0.6f, 1.8f);
    public static final EntityType<LivingEntity> ARMOR_STAND = new EntityType<>("armor_stand", LivingEntity::new, 0.5f, 1.975f);
    public static final EntityType<Entity> ITEM = new EntityType<>("item", Entity::new, 0.25f, 0.25f);
    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", Mob::new, 0.6f, 1.95f);

    static {
        for (String name : "allay,axolotl,bat,bee,blaze,cat,cave_spider,chicken,cow,creeper,donkey,drowned,enderman,evoker,fox,goat,horse,husk,pig,sheep,skeleton,spider,villager,witch,wolf".split(",")) {
            // Each of these gets a plain Mob with zombie size, unlike the game's own classes and
            // sizes.
            new EntityType<>(name, Mob::new, 0.6f, 1.95f);
        }
    }

    private final String name;
    private final BiFunction<EntityType<T>, Level, T> factory;
    final float width, height;

    private EntityType(String name, BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
        this.name = name;
        this.factory = factory;
        this.width = width;
        this.height = height;
        BuiltInRegistries.ENTITY_TYPE.add(this);
    }

    public T create(Level level, EntitySpawnReason reason) { return factory.apply(this, level); }
    @Override public String toString() { return name; }
}
