/*
 * Sends a touch on a slot showing an equipped item, built by refreshSlotWithItem, to unequipSlot
 * after playing button_up.mp3; unequipSlot sets an unlocked slot back to -1.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class SmallItemSlotClickListener implements TouchAreaListener
{
	final ItemSelectScene scene;
	SmallItemSlotClickListener(ItemSelectScene scene) { this.scene = scene; }
	@Override
	public void onAreaTouched(final MenuButton pView,
		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		scene.unequipSlot(pView);			
    }
}
