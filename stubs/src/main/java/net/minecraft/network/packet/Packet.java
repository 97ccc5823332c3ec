// Stand-in for Minecraft 1.6.4's net.minecraft.network.packet.Packet: a packet between the sides.
package net.minecraft.network.packet;

import java.io.Serializable;

public abstract class Packet implements Serializable {
}
