// Stand-in for Minecraft 1.6.4's net.minecraft.creativetab.CreativeTabs: a creative inventory tab.
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78031_c = new CreativeTabs();
}
