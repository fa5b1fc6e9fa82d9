/*
 * Moves the picker one page forward and redraws it. pageIndex is raised with no upper check here,
 * so updatePageButtons handles the last page, index 4.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class NextPageClickListener implements TouchAreaListener
{
	final ItemSelectScene scene;
	NextPageClickListener(ItemSelectScene scene) { this.scene = scene; }
	@Override
	public void onAreaTouched(final MenuButton pView,
		final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		scene.pageIndex ++;
		scene.updatePageButtons();
    }
}
