// Stand-in for FML's cpw.mods.fml.common.event.FMLInitializationEvent: the init stage of loading.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
