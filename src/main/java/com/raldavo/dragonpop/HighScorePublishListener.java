/*
 * Touch handler for HighScoreScene's publish button: plays the button-up sound, then calls
 * shareToFacebook, which queues the feed dialog on the UI thread.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class HighScorePublishListener implements TouchAreaListener
{
	final HighScoreScene scene;
	
	HighScorePublishListener(HighScoreScene scene)
	{
		this.scene = scene;
	}

	@Override
	public void onAreaTouched(MenuButton area, float localX, float localY)
	{
		scene.activity.playSound("button_up.mp3");
		scene.shareToFacebook();
	}
}
