// Stand-in for FML's cpw.mods.fml.common.TickType: kinds of ticks.
package cpw.mods.fml.common;

public enum TickType {
    CLIENT
}
