// Stand-in for Minecraft 1.6.4's net.minecraft.item.Item: an item type, registered by id.
package net.minecraft.item;

public class Item {
    /** Items by id. */
    public static final Item[] field_77698_e = new Item[32000];

    /** This item's id. */
    public final int field_77779_bT;

    public Item(int id) {
        field_77779_bT = id;
        field_77698_e[id] = this;
    }
}
