/*
 * Handles taps on the play button by playing the button sound and handing control to the scene's
 * coin check and game start.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class PlayButtonListener3 implements TouchAreaListener {
	final PlayMenuScene scene;
	PlayButtonListener3(PlayMenuScene scene) {
		this.scene = scene;
	}
	@Override
	public void onAreaTouched(MenuButton area, float x, float y) {
		scene.activity.playSound("button_up.mp3");
		scene.onPlayPressed();
	}
}
