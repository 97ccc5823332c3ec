// Stand-in for Minecraft 1.6.4's net.minecraft.util.Vec3: a mutable 3D vector.
package net.minecraft.util;

public class Vec3 {
    public double field_72450_a;
    public double field_72448_b;
    public double field_72449_c;

    private Vec3(double x, double y, double z) {
        field_72450_a = x;
        field_72448_b = y;
        field_72449_c = z;
    }

    public static Vec3 func_72443_a(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    public Vec3 func_72441_c(double x, double y, double z) {
        return new Vec3(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    /**
     * The point of the segment from this vector to other whose z is the given one, or null when
     * the segment does not reach that z.
     */
    public Vec3 func_72434_d(Vec3 other, double z) {
        double dx = other.field_72450_a - field_72450_a;
        double dy = other.field_72448_b - field_72448_b;
        double dz = other.field_72449_c - field_72449_c;
        if (dz * dz < 1.0E-7) return null;
        double t = (z - field_72449_c) / dz;
        if (t < 0 || t > 1) return null;
        return new Vec3(field_72450_a + dx * t, field_72448_b + dy * t, z);
    }
}
