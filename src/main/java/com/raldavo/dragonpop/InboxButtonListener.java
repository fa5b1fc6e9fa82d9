/*
 * Inbox button handler: plays the click sound, then asks the scene manager to switch to the inbox
 * scene.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class InboxButtonListener implements TouchAreaListener {
	final MainMenuScene scene;
	InboxButtonListener(MainMenuScene scene) {
		this.scene = scene;
	}
	@Override
	public void onAreaTouched(MenuButton area, float localX,
			float localY) {
		scene.activity.playSound("button_up.mp3");
		SceneManager.getInstance().showScene(SceneType.INBOX);
	}

}
