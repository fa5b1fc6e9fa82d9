/*
 * Login button handler: plays a click, puts the menu into its connecting state with a 30-second
 * timeout, then asks the activity to open a session.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class FacebookLoginListener implements TouchAreaListener {
	final MainMenuScene scene;
	FacebookLoginListener(MainMenuScene scene) {
		this.scene = scene;
	}
	@Override
	public void onAreaTouched(MenuButton area, float localX,
			float localY) {
		scene.activity.playSound("button_up.mp3");
		scene.showConnecting();
		scene.activity.openSession();
	}
}
