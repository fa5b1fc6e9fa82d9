/*
 * Touch handler for MaxPopScene's publish button: plays the button-up sound, then calls
 * shareToFacebook, which queues MaxPopShareRunnable on the UI thread.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class MaxPopPublishListener implements TouchAreaListener
{
	final MaxPopScene scene;
	
	MaxPopPublishListener(MaxPopScene scene)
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
