// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagList: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    // Must stay the first declared field: the mod reads field 0 by reflection.
    private final List<NBTBase> tagList = new ArrayList<>();

    public NBTTagList() {
        super("");
    }

    /** Appends a tag. */
    public void func_74742_a(NBTBase tag) {
        tagList.add(tag);
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    Object value() {
        return tagList;
    }
}
