// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagString: a string tag.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
    public String field_74751_a;

    public NBTTagString(String name, String value) {
        super(name);
        field_74751_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 8;
    }

    @Override
    Object value() {
        return field_74751_a;
    }
}
