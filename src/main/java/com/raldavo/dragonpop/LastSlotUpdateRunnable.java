/*
 * Posted by onGameDataUpdated; calls ah() on the slot button at index getSlots() - 1, e.g. index 2
 * when the player has three slots.
 */
package com.raldavo.dragonpop;

import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.MenuButton;

class LastSlotUpdateRunnable implements Runnable
{
	final ItemSelectScene scene;
	LastSlotUpdateRunnable(ItemSelectScene scene) { this.scene = scene; }
	@Override
	public void run() {
		int slots = OnlinePlayer.getInstance().getSlots();
		MenuButton button = scene.slotSprites.get(slots - 1);
		button.ah();
	}
}
