/*
 * Closes the result screen. A touch plays the button sound through the scene's activity and asks
 * SceneManager to show the main menu.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class ResultMenuListener implements TouchAreaListener {
	final ResultScene resultScene;

	ResultMenuListener(ResultScene resultScene) {
		this.resultScene = resultScene;
	}

	@Override
	public void onAreaTouched(MenuButton sender, float localX, float localY) {
		resultScene.activity.playSound("button_up.mp3");
		SceneManager.getInstance().showScene(SceneType.MAIN_MENU);
	}

}
