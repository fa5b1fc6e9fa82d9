/*
 * Touch handler for HighScoreScene's skip button: plays the button-up sound and pops the current
 * scene through SceneManager, the same steps as the OK handler.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class HighScoreSkipListener implements TouchAreaListener
{
	final HighScoreScene scene;
	
	HighScoreSkipListener(HighScoreScene scene)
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
