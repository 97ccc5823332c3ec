// Stand-in for FML's cpw.mods.fml.client.registry.ClientRegistry: binds tile entity renderers to tile entity classes.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    public static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> renderers = new HashMap<>();

    public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> tileClass, TileEntitySpecialRenderer renderer) {
        renderers.put(tileClass, renderer);
    }
}
