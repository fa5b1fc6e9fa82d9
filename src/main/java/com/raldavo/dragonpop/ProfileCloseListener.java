/*
 * Close-button handler for FacebookProfileScene: it plays the button sound through the scene's
 * activity and asks SceneManager to show the main menu.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class ProfileCloseListener implements TouchAreaListener {

	final FacebookProfileScene scene;

	ProfileCloseListener(FacebookProfileScene scene) {
		this.scene = scene;
	}

	@Override
	public void onAreaTouched(MenuButton area, float x, float y) {
		this.scene.activity
				.playSound("button_up.mp3");
		SceneManager.getInstance()
				.showScene(SceneType.MAIN_MENU);
	}

}
