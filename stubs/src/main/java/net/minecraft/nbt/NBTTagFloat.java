// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagFloat: a float tag.
package net.minecraft.nbt;

public class NBTTagFloat extends NBTBase {
    public float field_74750_a;

    public NBTTagFloat(String name, float value) {
        super(name);
        field_74750_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 5;
    }

    @Override
    Object value() {
        return field_74750_a;
    }
}
