/*
 * Receives custom-payload packets and passes each one that carries data, with its channel name and
 * sending player, to the mod's proxy.
 */
package com.mivetia.leaderboard;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public final class NetworkHandler implements IPacketHandler {

    @Override
    public void onPacketData(final INetworkManager networkManager,
                             final Packet250CustomPayload packet250CustomPayload,
                             final Player player) {
        // Packets with no payload array stop here, so the proxy is not handed null data.
        if (packet250CustomPayload.field_73629_c == null) { // field_73629_c = data
            return;
        }
        Leaderboard.proxy.networkData(packet250CustomPayload.field_73630_a, // field_73630_a = channel
                packet250CustomPayload.field_73629_c, player);
    }
}
