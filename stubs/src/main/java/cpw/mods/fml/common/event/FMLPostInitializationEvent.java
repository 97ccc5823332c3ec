// Stand-in for FML's cpw.mods.fml.common.event.FMLPostInitializationEvent: the stage after init.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}
