/*
 * Mod entry point. During initialization it registers the leaderboard block with id 1800 together
 * with its tile entity class, and registers the side-specific proxy as this instance's GUI
 * handler. The postInit and server-starting events are forwarded to that proxy, and packets on the
 * leaderboard_main channel go to NetworkHandler.
 */
package com.mivetia.leaderboard;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

@Mod(modid = "com/mivetia/leaderboard")
@NetworkMod(channels = {"leaderboard_main"}, packetHandler = NetworkHandler.class)
public final class Leaderboard {
    @Mod.Instance("com/mivetia/leaderboard")
    public static Leaderboard instance;

    // FML injects the client or server class named here according to the running side. init,
    // postInit and onServerStarting all dereference this field.
    @SidedProxy(clientSide = "com.mivetia.leaderboard.client.ProxyClient", serverSide = "com.mivetia.leaderboard.server.ServerProxy")
    public static ProxyCommon proxy;

    @Mod.EventHandler
    public void init(final FMLInitializationEvent e) {
        GameRegistry.registerBlock(new BlockLeaderboard(1800), "block_leaderboard");
        GameRegistry.registerTileEntity(TileLeaderboard.class, "tile_leaderboard");
        NetworkRegistry.instance().registerGuiHandler(this, proxy);
    }

    @Mod.EventHandler
    public void postInit(final FMLPostInitializationEvent e) {
        proxy.postInit();
    }

    @Mod.EventHandler
    public void onServerStarting(final FMLServerStartingEvent e) {
        proxy.onServerStarting(e);
    }
}
