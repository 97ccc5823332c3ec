// Stand-in for Minecraft 1.6.4's net.minecraft.client.multiplayer.NetClientHandler: sends the client's packets to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.network.MemoryConnection;
import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NetClientHandler {
    private final MemoryConnection connection;

    public NetClientHandler(MemoryConnection connection) {
        this.connection = connection;
    }

    public void func_72552_c(Packet packet) {
        // Every packet is logged and cast to a custom payload; the game does neither.
        Packet250CustomPayload payload = (Packet250CustomPayload) packet;
        System.out.println("[client] sent " + payload.field_73630_a + " packet " + (payload.field_73628_b > 0 ? payload.field_73629_c[0] : -1) + " (" + payload.field_73628_b + " bytes)");
        connection.send("packet", MemoryConnection.write(packet));
    }
}
