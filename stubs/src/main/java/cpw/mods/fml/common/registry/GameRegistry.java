// Stand-in for FML's cpw.mods.fml.common.registry.GameRegistry: registers blocks and tile entities by name.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    public static final Map<String, Block> blocks = new HashMap<>();

    public static void registerBlock(Block block, String name) {
        // Only the name is recorded; FML also creates the block's ItemBlock.
        blocks.put(name, block);
    }

    public static void registerTileEntity(Class<? extends TileEntity> tileClass, String name) {
        TileEntity.func_70306_a(tileClass, name);
    }
}
