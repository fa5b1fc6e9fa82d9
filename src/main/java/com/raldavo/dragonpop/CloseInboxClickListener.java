/*
 * Handles a touch on the inbox close button by playing the button sound, then switching to the
 * main menu scene through the SceneManager singleton.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class CloseInboxClickListener implements TouchAreaListener {
	
	final InboxScene owner;
	
	CloseInboxClickListener(InboxScene owner_) {
		owner = owner_;
	}
	
	@Override
	public void onAreaTouched(MenuButton area, float pX,
			float pY) {
		owner.activity.playSound("button_up.mp3");
		SceneManager.getInstance().showScene(SceneType.MAIN_MENU);
	}
	
}
