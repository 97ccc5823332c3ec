// Stand-in for Minecraft 1.6.4's net.minecraft.network.packet.Packet132TileEntityData: a tile entity's data for the clients.
package net.minecraft.network.packet;

import net.minecraft.nbt.NBTTagCompound;

public class Packet132TileEntityData extends Packet {
    public int x;
    public int y;
    public int z;
    public int action;
    public NBTTagCompound field_73331_e;

    public Packet132TileEntityData(int x, int y, int z, int action, NBTTagCompound data) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.action = action;
        field_73331_e = data;
    }
}
