// Stand-in for Minecraft 1.6.4's net.minecraft.world.World: blocks, metadata and tile entities by position, on one side.
package net.minecraft.world;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;

public class World {
    public final boolean field_72995_K;
    /** id and metadata of each block that is not air */
    public final Map<List<Integer>, int[]> blocks = new LinkedHashMap<>();
    public final Map<List<Integer>, TileEntity> tileEntities = new LinkedHashMap<>();

    public World(boolean remote) {
        field_72995_K = remote;
    }

    private static List<Integer> at(int x, int y, int z) {
        return Arrays.asList(x, y, z);
    }

    public int func_72798_a(int x, int y, int z) {
        int[] block = blocks.get(at(x, y, z));
        return block == null ? 0 : block[0];
    }

    public int func_72805_g(int x, int y, int z) {
        int[] block = blocks.get(at(x, y, z));
        return block == null ? 0 : block[1];
    }

    /**
     * Puts a block there; a BlockContainer gets a new tile entity from createNewTileEntity.
     */
    public boolean func_72832_d(int x, int y, int z, int id, int meta, int flags) {
        tileEntities.remove(at(x, y, z));
        if (id == 0) {
            blocks.remove(at(x, y, z));
        } else {
            blocks.put(at(x, y, z), new int[] {id, meta});
            if (Block.field_71973_m[id] instanceof BlockContainer) {
                func_72837_a(x, y, z, ((BlockContainer) Block.field_71973_m[id]).func_72274_a(this));
            }
        }
        func_72845_h(x, y, z);
        return true;
    }

    public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
        int[] block = blocks.get(at(x, y, z));
        if (block == null) return false;
        block[1] = meta;
        func_72845_h(x, y, z);
        return true;
    }

    public TileEntity func_72796_p(int x, int y, int z) {
        return tileEntities.get(at(x, y, z));
    }

    public void func_72837_a(int x, int y, int z, TileEntity tileEntity) {
        tileEntity.field_70331_k = this;
        tileEntity.field_70329_l = x;
        tileEntity.field_70330_m = y;
        tileEntity.field_70327_n = z;
        tileEntities.put(at(x, y, z), tileEntity);
    }

    /**
     * On the server, sends the block and its tile entity's description packet to the clients.
     */
    public void func_72845_h(int x, int y, int z) {
        if (!field_72995_K) MinecraftServer.func_71276_C().sendBlock(x, y, z);
    }
}
