/*
 * soundOffButton handler: passes 1.0f to a on both N() and O(), plays the click, then flips the
 * two sound buttons' c flags to the pairing load uses for a nonzero N().a().
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class SoundOffListener implements TouchAreaListener {
	final MainMenuScene scene;
	SoundOffListener(MainMenuScene scene) {
		this.scene = scene;
	}
	@Override
	public void onAreaTouched(MenuButton area, float localX,
			float localY) {
		scene.activity.N().a(1.0f);
		scene.activity.O().a(1.0f);
		scene.activity.playSound("button_up.mp3");
		scene.soundOffButton.c(false);
		scene.soundOnButton.c(true);
	}
}
