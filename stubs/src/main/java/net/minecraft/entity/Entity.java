// Stand-in for Minecraft 1.6.4's net.minecraft.entity.Entity: position, facing and world of a thing in the world.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
}
