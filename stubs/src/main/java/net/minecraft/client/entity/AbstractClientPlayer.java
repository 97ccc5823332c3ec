// Stand-in for Minecraft 1.6.4's net.minecraft.client.entity.AbstractClientPlayer: skins of players (never downloaded here).
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class AbstractClientPlayer extends EntityPlayer {
    public AbstractClientPlayer(World world, String username) {
        super(world, username);
    }

    public static ResourceLocation func_110305_h(String username) {
        return new ResourceLocation("skins/" + username);
    }

    /**
     * The game would start downloading the skin here; the stand-in has no network, so the
     * texture manager gives the blank texture for it.
     */
    public static void func_110304_a(ResourceLocation location, String username) {
    }
}
