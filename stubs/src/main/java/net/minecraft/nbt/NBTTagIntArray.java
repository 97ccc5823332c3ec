// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagIntArray: an int array tag.
package net.minecraft.nbt;

public class NBTTagIntArray extends NBTBase {
    public int[] field_74749_a;

    public NBTTagIntArray(String name, int[] value) {
        super(name);
        field_74749_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 11;
    }

    @Override
    Object value() {
        return field_74749_a;
    }
}
