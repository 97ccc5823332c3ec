// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagShort: a short tag.
package net.minecraft.nbt;

public class NBTTagShort extends NBTBase {
    public short field_74752_a;

    public NBTTagShort(String name, short value) {
        super(name);
        field_74752_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 2;
    }

    @Override
    Object value() {
        return field_74752_a;
    }
}
