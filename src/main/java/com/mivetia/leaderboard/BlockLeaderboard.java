/*
 * Defines a container block that has no collision box and creates a TileLeaderboard for its
 * position. When placed, it stores the placer's facing in its metadata. A right-click opens GUI 1
 * of the Leaderboard mod instance, but only when world.field_72995_K is false and the player is
 * holding CustomItems.wand.
 */
package com.mivetia.leaderboard;

import java.util.Objects;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraft.world.World;

import noppes.npcs.CustomItems;

public final class BlockLeaderboard extends BlockContainer {
    public BlockLeaderboard(final int id) {
        super(id, Material.field_76265_p);
        func_111022_d("dirt");
        func_71849_a(CreativeTabs.field_78031_c);
        func_71864_b("Leaderboard");
    }

    @Override
    public boolean func_71903_a(final World world, final int x, final int y, final int z, final EntityPlayer entityPlayer, final int side, final float hitX, final float hitY, final float hitZ) {
        // The method returns before it reads the inventory when world.field_72995_K is true, so
        // the GUI is opened only from the branch where that flag is false.
        if(world.field_72995_K)
            return false;

        final ItemStack currentItem = entityPlayer.field_71071_by.func_70448_g();
        // An empty slot gives a null stack, so the null check must come first. If the player holds
        // any other item, the method falls through and returns false.
        if(currentItem != null && Objects.equals(currentItem.func_77973_b(), CustomItems.wand)) {
            // The block coordinates are passed along so that the GUI handler registered in
            // Leaderboard.init receives this block's position with id 1.
            entityPlayer.openGui(Leaderboard.instance, 1, world, x, y, z);
            return true;
        }

        return false;
    }

    /**
     * Worked values: when field_70177_z is 0, the result is floor(180/45 + 0.5) = 4. When it is
     * 90, the result is floor(2.5) = 2. When it is 225, the result is floor(-0.5) = -1, and & 7
     * maps that to 7.
     */
    @Override
    public void func_71860_a(final World world, final int x, final int y, final int z, final EntityLivingBase placer, final ItemStack itemStack) {
        // Store the placer's facing as one of eight directions in the block metadata
        world.func_72921_c(x, y, z, MathHelper.func_76128_c(((180F - placer.field_70177_z) / 45.0D) + 0.5D) & 7, 3);
    }

    @Override
    public AxisAlignedBB func_71872_e(final World world, final int x, final int y, final int z) {
        return null;
    }

    @Override
    public boolean func_71926_d() {
        return false;
    }

    @Override
    public boolean func_71886_c() {
        return false;
    }

    @Override
    public int func_71857_b() {
        return -1;
    }

    /**
     * Each placed block gets a new TileLeaderboard that starts with that class's default fields.
     */
    @Override
    public TileEntity func_72274_a(final World world) {
        return new TileLeaderboard();
    }
}
