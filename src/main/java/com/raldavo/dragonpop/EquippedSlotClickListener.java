/*
 * Sends a touch on any of the five slot buttons built by ItemSelectScene.refreshSlots to
 * unequipSlot, after playing the button_up.mp3 sound.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class EquippedSlotClickListener implements TouchAreaListener
{
	final ItemSelectScene scene;
	EquippedSlotClickListener(ItemSelectScene scene) { this.scene = scene; }
	@Override
	public void onAreaTouched(final MenuButton pView,
		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		scene.unequipSlot(pView);			
    }
}
