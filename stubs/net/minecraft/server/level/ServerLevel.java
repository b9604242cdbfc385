// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(List<Entity> entities) { super(entities); }
    /**
     * Passengers are not added here.
     */
    public void addFreshEntityWithPassengers(Entity entity) { entities.add(entity); }
}
