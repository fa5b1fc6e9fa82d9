/*
 * Handles a touch on the won-challenge scene's accept button by playing the button sound, then
 * asking that scene to post its won feed dialog.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class AcceptButtonListener implements TouchAreaListener {
	
	final WonChallengeScene owner;
	
	AcceptButtonListener(WonChallengeScene owner_) {
		owner = owner_;
	}
	
	@Override
	public void onAreaTouched(MenuButton area, float pX,
			float pY) {
		owner.activity.playSound("button_up.mp3");
		owner.postWonFeedDialog();
	}
	
}
