/*
 * Accessors for the model boxes stored on an object; target-entity accessors default to null and
 * no-op.
 */
package net.valrenex.accuratehitboxes.render;

import java.util.List;

public interface OBBHolder {
    List<ModelOBB> accurate_hitboxes$getModelOBBs();
    void accurate_hitboxes$setModelOBBs(List<ModelOBB> obbs);
    default Object accurate_hitboxes$getTargetEntity() { return null; }
    default void accurate_hitboxes$setTargetEntity(Object entity) {}
}
