// Stand-in for Minecraft 1.6.4's net.minecraft.entity.player.EntityPlayer: a player, with FML's GUI opening.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.Player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase implements Player {
    public String field_71092_bJ;
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container field_71070_bA;

    public EntityPlayer(World world, String username) {
        field_70170_p = world;
        field_71092_bJ = username;
    }

    /**
     * On the server the mod's handler gives the server element; where there is one, the client
     * is told to show its own element for the same id and place. On the client the client
     * element, where there is one, is shown at once.
     */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.instance().getGuiHandler(mod);
        if (world.field_72995_K) {
            Object screen = handler.getClientGuiElement(id, this, world, x, y, z);
            if (screen != null) Minecraft.func_71410_x().func_71373_a((GuiScreen) screen);
            return;
        }
        Object container = handler.getServerGuiElement(id, this, world, x, y, z);
        if (container != null) {
            field_71070_bA = (Container) container;
            MinecraftServer.func_71276_C().connection.send("gui", id, x, y, z);
        }
    }

    public void func_71053_j() {
        field_71070_bA = null;
    }
}
