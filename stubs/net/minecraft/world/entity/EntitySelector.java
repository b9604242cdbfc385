// Stand-in for Minecraft's EntitySelector.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    /**
     * No spectator check here.
     */
    public static final Predicate<Entity> CAN_BE_PICKED = Entity::isPickable;
}
