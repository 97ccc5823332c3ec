// Stand-in for Minecraft 1.6.4's net.minecraft.item.EnumRarity: an item's rarity and its name colour.
package net.minecraft.item;

public enum EnumRarity {
    common(15);

    /** Chat colour index 0..15. */
    public final int field_77937_e;

    EnumRarity(int colour) {
        field_77937_e = colour;
    }
}
