/*
 * Handles taps on the play menu's close button by playing the button sound and switching the scene
 * manager to the main menu.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class CloseButtonListener2 implements TouchAreaListener {
	final PlayMenuScene scene;
	CloseButtonListener2(PlayMenuScene scene) {
		this.scene = scene;
	}
	@Override
	public void onAreaTouched(MenuButton area, float x, float y) {
		scene.activity.playSound("button_up.mp3");
		SceneManager.getInstance().showScene(SceneType.MAIN_MENU);
	}
}
