/*
 * Touch handler for the won-challenge skip button; it plays the button sound, then calls
 * SceneManager.popScene() to leave the scene.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class WonSkipButtonListener implements TouchAreaListener {

	final WonChallengeScene scene;
	
	WonSkipButtonListener(WonChallengeScene scene) {
		this.scene = scene;
	}

	@Override
	public void onAreaTouched(MenuButton button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		scene.activity.playSound("button_up.mp3");
		SceneManager.getInstance().popScene();
	}
}
