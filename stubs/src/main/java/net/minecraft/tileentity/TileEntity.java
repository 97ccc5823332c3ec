// Stand-in for Minecraft 1.6.4's net.minecraft.tileentity.TileEntity: data kept at a block's place, saved by registered name.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet132TileEntityData;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<String, Class<? extends TileEntity>> classByName = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, String> nameByClass = new HashMap<>();

    public World field_70331_k;
    public int field_70329_l;
    public int field_70330_m;
    public int field_70327_n;

    public static void func_70306_a(Class<? extends TileEntity> tileClass, String name) {
        classByName.put(name, tileClass);
        nameByClass.put(tileClass, name);
    }

    /**
     * Makes the tile entity that nbt names and reads it from nbt.
     */
    public static TileEntity func_70317_c(NBTTagCompound nbt) throws ReflectiveOperationException {
        TileEntity tileEntity = classByName.get(nbt.func_74779_i("id")).getDeclaredConstructor().newInstance();
        tileEntity.func_70307_a(nbt);
        return tileEntity;
    }

    public void func_70307_a(NBTTagCompound nbt) {
        field_70329_l = nbt.func_74762_e("x");
        field_70330_m = nbt.func_74762_e("y");
        field_70327_n = nbt.func_74762_e("z");
    }

    public void func_70310_b(NBTTagCompound nbt) {
        nbt.func_74778_a("id", nameByClass.get(getClass()));
        nbt.func_74768_a("x", field_70329_l);
        nbt.func_74768_a("y", field_70330_m);
        nbt.func_74768_a("z", field_70327_n);
    }

    public Packet func_70319_e() {
        return null;
    }

    public void onDataPacket(INetworkManager network, Packet132TileEntityData packet) {
    }

    public int func_70322_n() {
        return field_70331_k.func_72805_g(field_70329_l, field_70330_m, field_70327_n);
    }
}
