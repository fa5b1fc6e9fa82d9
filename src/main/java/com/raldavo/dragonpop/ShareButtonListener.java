/*
 * Touch handler holding a MedalScene: plays the button-up sound through the scene's activity, then
 * calls the scene's showShareDialog.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class ShareButtonListener implements TouchAreaListener
{
	final MedalScene scene;
	
	ShareButtonListener(MedalScene s)
	{
		scene = s;
	}

	@Override
	public void onAreaTouched(MenuButton area, float localX, float localY)
	{
		scene.activity.playSound("button_up.mp3");
		scene.showShareDialog();
	}
}
