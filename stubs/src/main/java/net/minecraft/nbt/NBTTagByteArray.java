// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagByteArray: a byte array tag.
package net.minecraft.nbt;

public class NBTTagByteArray extends NBTBase {
    public byte[] field_74754_a;

    public NBTTagByteArray(String name, byte[] value) {
        super(name);
        field_74754_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 7;
    }

    @Override
    Object value() {
        return field_74754_a;
    }
}
