/*
 * soundOnButton handler, the reverse of SoundOffListener: passes 0.0f to a on N() and O() and
 * flips both buttons' c flags, with no click sound.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class SoundOnListener implements TouchAreaListener {
	final MainMenuScene scene;
	SoundOnListener(MainMenuScene scene) {
		this.scene = scene;
	}
	@Override
	public void onAreaTouched(MenuButton area, float localX,
			float localY) {
		scene.activity.N().a(0.0f);
		scene.activity.O().a(0.0f);
		scene.soundOffButton.c(true);
		scene.soundOnButton.c(false);
	}
}
