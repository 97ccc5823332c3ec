// Stand-in for Minecraft 1.6.4's net.minecraft.block.Block: a block type, registered by id.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;

public class Block {
    public static final Block[] field_71973_m = new Block[4096];
    public final int field_71990_ca;

    public Block(int id, Material material) {
        field_71990_ca = id;
        // An id slot that is already taken is overwritten, whereas Minecraft throws
        // IllegalArgumentException for it.
        field_71973_m[id] = this;
    }

    /**
     * These three setters drop their argument; Minecraft stores it.
     */
    public Block func_111022_d(String textureName) {
        return this;
    }

    public Block func_71849_a(CreativeTabs tab) {
        return this;
    }

    public Block func_71864_b(String name) {
        return this;
    }

    public boolean func_71903_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_71860_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
    }

    public AxisAlignedBB func_71872_e(World world, int x, int y, int z) {
        return new AxisAlignedBB();
    }

    public boolean func_71926_d() {
        return true;
    }

    public boolean func_71886_c() {
        return true;
    }

    public int func_71857_b() {
        return 0;
    }
}
