/*
 * Handles a touch on the won-challenge scene's return button by playing the button sound, then
 * popping the current scene through SceneManager.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class ReturnButtonListener implements TouchAreaListener {
	
	final WonChallengeScene owner;
	
	ReturnButtonListener(WonChallengeScene owner_) {
		owner = owner_;
	}
	
	@Override
	public void onAreaTouched(MenuButton area, float pX,
			float pY) {
		owner.activity.playSound("button_up.mp3");
		SceneManager.getInstance().popScene();
	}
	
}
