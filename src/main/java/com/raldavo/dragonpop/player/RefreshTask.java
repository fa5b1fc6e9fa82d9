/*
 * Timer task; each run forwards to the owning player's onEnergyTick.
 */
package com.raldavo.dragonpop.player;

import java.util.TimerTask;

class RefreshTask extends TimerTask{
	final OnlinePlayer owner;
	RefreshTask(OnlinePlayer player) {
		owner = player;
	}
	
	@Override
	public void run() {
		owner.onEnergyTick();
	}

}
