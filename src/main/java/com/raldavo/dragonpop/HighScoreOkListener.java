/*
 * Touch handler for HighScoreScene's OK button: plays the button-up sound through the scene's
 * activity, then pops the current scene via SceneManager.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class HighScoreOkListener implements TouchAreaListener
{
	final HighScoreScene scene;
	
	HighScoreOkListener(HighScoreScene scene)
	{
		this.scene = scene;
	}
	
	@Override
	public void onAreaTouched(MenuButton area, float localX, float localY)
	{
		scene.activity.playSound("button_up.mp3");
		SceneManager.getInstance().popScene();
	}
}
