// Stand-in for FML's cpw.mods.fml.common.network.NetworkRegistry: GUI handlers by mod and packet handlers by channel.
package cpw.mods.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NetworkRegistry {
    private static final NetworkRegistry INSTANCE = new NetworkRegistry();
    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();
    private final Map<String, IPacketHandler> packetHandlers = new HashMap<>();

    public static NetworkRegistry instance() {
        return INSTANCE;
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    public IGuiHandler getGuiHandler(Object mod) {
        return guiHandlers.get(mod);
    }

    public void registerChannel(IPacketHandler handler, String channel) {
        // One handler per channel: a later registration replaces the earlier one, whereas FML
        // keeps all of a channel's handlers.
        packetHandlers.put(channel, handler);
    }

    public void handlePacket(INetworkManager manager, Packet250CustomPayload packet, Player player) {
        IPacketHandler handler = packetHandlers.get(packet.field_73630_a);
        if (handler != null) handler.onPacketData(manager, packet, player);
    }
}
