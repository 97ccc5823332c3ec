// Stand-in for Minecraft 1.6.4's net.minecraft.block.material.Material: a block's material.
package net.minecraft.block.material;

public class Material {
    public static final Material field_76265_p = new Material();
}
