/*
 * Touch handler holding a MedalScene: plays the button-up sound through the scene's activity, then
 * asks SceneManager to show the MAIN_MENU scene.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class MainMenuButtonListener implements TouchAreaListener
{
	final MedalScene scene;
	
	MainMenuButtonListener(MedalScene s)
	{
		scene = s;
	}

	@Override
	public void onAreaTouched(MenuButton area, float localX, float localY)
	{
		scene.activity.playSound("button_up.mp3");
		SceneManager.getInstance().showScene(SceneType.MAIN_MENU);
	}
}
