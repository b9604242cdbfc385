// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float yBodyRot;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    /**
     * The game's is false once removed.
     */
    @Override public boolean isPickable() { return true; }
}
