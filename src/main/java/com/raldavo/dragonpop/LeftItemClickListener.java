/*
 * Plays button_up.mp3, then asks the scene to equip the current page's left item, which
 * equipItem(1) numbers as pageIndex*2 + 1.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class LeftItemClickListener implements TouchAreaListener
{
	final ItemSelectScene scene;
	LeftItemClickListener(ItemSelectScene scene) { this.scene = scene; }
	@Override
	public void onAreaTouched(final MenuButton pView,
		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		scene.equipItem(1);
    }
}
