// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagCompound: named tags in insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    // Must stay the first declared field: the mod reads field 0 by reflection.
    private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

    public NBTTagCompound() {
        super("");
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }

    @Override
    Object value() {
        return tagMap;
    }

    /** setTag */
    public void func_74782_a(String key, NBTBase tag) {
        tagMap.put(key, tag);
    }

    /** getTag; null when missing. */
    public NBTBase func_74781_a(String key) {
        return tagMap.get(key);
    }

    /** hasKey */
    public boolean func_74764_b(String key) {
        return tagMap.containsKey(key);
    }

    public void func_74774_a(String key, byte value) {
        func_74782_a(key, new NBTTagByte(key, value));
    }

    public byte func_74771_c(String key) {
        return tagMap.get(key) instanceof NBTTagByte t ? t.field_74756_a : 0;
    }

    public void func_74777_a(String key, short value) {
        func_74782_a(key, new NBTTagShort(key, value));
    }

    public short func_74765_d(String key) {
        return tagMap.get(key) instanceof NBTTagShort t ? t.field_74752_a : 0;
    }

    public void func_74768_a(String key, int value) {
        func_74782_a(key, new NBTTagInt(key, value));
    }

    public int func_74762_e(String key) {
        return tagMap.get(key) instanceof NBTTagInt t ? t.field_74748_a : 0;
    }

    public void func_74776_a(String key, float value) {
        func_74782_a(key, new NBTTagFloat(key, value));
    }

    public float func_74760_g(String key) {
        return tagMap.get(key) instanceof NBTTagFloat t ? t.field_74750_a : 0;
    }

    public void func_74778_a(String key, String value) {
        func_74782_a(key, new NBTTagString(key, value));
    }

    public String func_74779_i(String key) {
        return tagMap.get(key) instanceof NBTTagString t ? t.field_74751_a : "";
    }

    public void func_74766_a(String key, NBTTagCompound value) {
        func_74782_a(key, value);
    }

    /** The compound under key, or a new empty one. */
    public NBTTagCompound func_74775_l(String key) {
        return tagMap.get(key) instanceof NBTTagCompound t ? t : new NBTTagCompound();
    }
}
