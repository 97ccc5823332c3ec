// Stand-in for Minecraft 1.6.4's net.minecraft.entity.EntityLivingBase: a living entity; here its position is its eye and it looks at a point.
package net.minecraft.entity;

import net.minecraft.util.Vec3;

public class EntityLivingBase extends Entity {
    public double lookX;
    public double lookY;
    public double lookZ = 1;

    public Vec3 func_70666_h(float partialTicks) {
        return Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
    }

    public Vec3 func_70676_i(float partialTicks) {
        double length = Math.sqrt(lookX * lookX + lookY * lookY + lookZ * lookZ);
        return Vec3.func_72443_a(lookX / length, lookY / length, lookZ / length);
    }
}
