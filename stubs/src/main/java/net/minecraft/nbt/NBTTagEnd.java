// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagEnd: the empty end tag.
package net.minecraft.nbt;

public class NBTTagEnd extends NBTBase {
    public NBTTagEnd() {
        super("");
    }

    @Override
    public byte func_74732_a() {
        return 0;
    }

    @Override
    Object value() {
        return null;
    }
}
