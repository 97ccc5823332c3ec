// Stand-in for CustomNPCs' noppes.npcs.CustomItems: the mod's item holder.
package noppes.npcs;

import net.minecraft.item.Item;

public class CustomItems {
    public static Item wand;

    static {
        wand = new Item(4101);
    }
}
