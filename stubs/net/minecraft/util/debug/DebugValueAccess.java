// Stand-in for Minecraft's DebugValueAccess.
package net.minecraft.util.debug;

public interface DebugValueAccess {}
