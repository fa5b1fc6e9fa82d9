/*
 * Handles the ok button on the weekly-rank screen. A touch plays the button sound and asks
 * SceneManager to show the main menu.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class WeeklyRankMenuListener implements TouchAreaListener {
	private final WeeklyRankScene scene;
	WeeklyRankMenuListener(WeeklyRankScene scene)
	{
		this.scene = scene;
	}
	@Override
	public void onAreaTouched(MenuButton sender, float localX, float localY) {
		this.scene.activity.playSound("button_up.mp3");
		SceneManager.getInstance().showScene(SceneType.MAIN_MENU);

	}

}
