// Stand-in for Minecraft 1.6.4's net.minecraft.client.entity.EntityClientPlayerMP: the player on the client.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends AbstractClientPlayer {
    public EntityClientPlayerMP(World world, String username) {
        super(world, username);
    }

    @Override
    public void func_71053_j() {
        super.func_71053_j();
        Minecraft.func_71410_x().func_71373_a(null);
    }
}
