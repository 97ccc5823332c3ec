// Stand-in for Minecraft 1.6.4's net.minecraft.util.AxisAlignedBB: a collision box (the stand-in has no collisions).
package net.minecraft.util;

public class AxisAlignedBB {
}
