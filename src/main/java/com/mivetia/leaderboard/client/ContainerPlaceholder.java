/*
 * Container with no slots added whose func_75145_c check accepts every player by returning true.
 */
package com.mivetia.leaderboard.client;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public final class ContainerPlaceholder extends Container {

	@Override
	public boolean func_75145_c(EntityPlayer entityPlayer) {
		return true;
	}

}
