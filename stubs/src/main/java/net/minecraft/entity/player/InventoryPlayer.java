// Stand-in for Minecraft 1.6.4's net.minecraft.entity.player.InventoryPlayer: the player's items and the selected slot.
package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

import noppes.npcs.CustomItems;

public class InventoryPlayer {
    public final ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;

    public ItemStack func_70448_g() {
        return field_70462_a[field_70461_c];
    }

    /**
     * Puts in the selected slot "wand" (the CustomNPCs wand), "empty" (nothing) or the item of
     * the id given.
     */
    public void hold(String what) {
        field_70462_a[field_70461_c] = what.equals("empty") ? null
                : what.equals("wand") ? new ItemStack(CustomItems.wand) : new ItemStack(Integer.parseInt(what), 1, 0);
    }
}
