/*
 * Sends a touch on an empty slot button made by refreshEmptySlot to unequipSlot, which leaves an
 * empty unlocked slot unchanged, after playing button_up.mp3.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class ItemSlotClickListener implements TouchAreaListener
{
	final ItemSelectScene scene;
	ItemSlotClickListener(ItemSelectScene scene) { this.scene = scene; }
	@Override
	public void onAreaTouched(final MenuButton pView,
		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		scene.unequipSlot(pView);			
    }
}
