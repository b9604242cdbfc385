// Stand-in for Minecraft's Gizmos: records the frame's lines instead of drawing them.
package net.minecraft.gizmos;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.Vec3;

public final class Gizmos {
    public static final List<Line> LINES = new ArrayList<>();

    public static void line(Vec3 from, Vec3 to, int color) { LINES.add(new Line(from, to, color)); }

    public record Line(Vec3 from, Vec3 to, int color) {}
}
