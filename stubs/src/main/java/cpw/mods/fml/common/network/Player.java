// Stand-in for FML's cpw.mods.fml.common.network.Player: the player a packet came from (an EntityPlayer).
package cpw.mods.fml.common.network;

public interface Player {
}
