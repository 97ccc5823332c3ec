// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTBase: the base of all NBT tags.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public abstract class NBTBase implements Serializable {
    String name;

    protected NBTBase(String name) {
        this.name = name;
    }

    /** The tag type id. */
    public abstract byte func_74732_a();

    /** The payload, for equals/hashCode. */
    abstract Object value();

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTBase b && b.func_74732_a() == func_74732_a() && Objects.deepEquals(b.value(), value());
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(new Object[] {func_74732_a(), value()});
    }
}
