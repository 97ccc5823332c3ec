/*
 * Base for the side-specific proxies: it acts as the mod's GUI handler and supplies no-op
 * postInit, networkData and onServerStarting hooks that subclasses may override.
 */
package com.mivetia.leaderboard;

import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.Player;

public abstract class ProxyCommon implements IGuiHandler {
    public void postInit() {
    }

    public void networkData(final String channelName, final byte[] bytes, final Player player) {
    }

    public void onServerStarting(final FMLServerStartingEvent e) {
    }
}
