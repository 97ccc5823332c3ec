// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemStack: an item id, a count, a damage value and an optional tag.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    /** Item id. */
    public int field_77993_c;
    /** Stack size. */
    public int field_77994_a;
    private int damage;
    /** The stack's tag, may be null. */
    public NBTTagCompound field_77990_d;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this(item.field_77779_bT, size, damage);
    }

    public ItemStack(int id, int size, int damage) {
        field_77993_c = id;
        field_77994_a = size;
        this.damage = damage;
    }

    /** getItem; an empty id slot gets a new Item. */
    public Item func_77973_b() {
        Item item = Item.field_77698_e[field_77993_c];
        return item != null ? item : new Item(field_77993_c);
    }

    /** getItemDamage */
    public int func_77960_j() {
        return damage;
    }

    /** writeToNBT */
    public NBTTagCompound func_77955_b(NBTTagCompound compound) {
        compound.func_74777_a("id", (short) field_77993_c);
        compound.func_74774_a("Count", (byte) field_77994_a);
        compound.func_74777_a("Damage", (short) damage);
        if(field_77990_d != null)
            compound.func_74766_a("tag", field_77990_d);
        return compound;
    }

    /** loadItemStackFromNBT, the inverse of func_77955_b. */
    public static ItemStack func_77949_a(NBTTagCompound compound) {
        ItemStack stack = new ItemStack(compound.func_74765_d("id"), compound.func_74771_c("Count"), compound.func_74765_d("Damage"));
        if(compound.func_74764_b("tag"))
            stack.field_77990_d = compound.func_74775_l("tag");
        return stack;
    }

    /** getRarity */
    public EnumRarity func_77953_t() {
        return EnumRarity.common;
    }

    /** Display name: the tag's display/Name, else "Item #id". */
    public String func_82833_r() {
        if(field_77990_d != null && field_77990_d.func_74775_l("display").func_74764_b("Name"))
            return field_77990_d.func_74775_l("display").func_74779_i("Name");
        return "Item #" + field_77993_c;
    }

    /** Tooltip lines, a new mutable list: the name, plus "#id/damage" when advanced. */
    public List<String> func_82840_a(EntityPlayer player, boolean advanced) {
        List<String> lines = new ArrayList<>();
        lines.add(func_82833_r());
        if(advanced)
            lines.add("#" + field_77993_c + "/" + damage);
        return lines;
    }
}
