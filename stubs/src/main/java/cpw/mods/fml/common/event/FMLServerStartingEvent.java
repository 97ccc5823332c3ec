// Stand-in for FML's cpw.mods.fml.common.event.FMLServerStartingEvent: the server is starting.
package cpw.mods.fml.common.event;

public class FMLServerStartingEvent {
}
