/*
 * Moves the picker one page back and redraws it. pageIndex is lowered with no lower check here, so
 * updatePageButtons handles the first page, index 0.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class PrevPageClickListener implements TouchAreaListener
{
	final ItemSelectScene scene;
	PrevPageClickListener(ItemSelectScene scene) { this.scene = scene; }
	@Override
	public void onAreaTouched(final MenuButton pView,
		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		scene.pageIndex --;
		scene.updatePageButtons();
    }
}
