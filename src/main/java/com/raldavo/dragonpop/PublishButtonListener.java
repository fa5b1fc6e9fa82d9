/*
 * Touch handler for the item-unlock publish button: it plays the button sound and opens the feed
 * dialog via postFeedDialog, and the scene is popped only after a successful post.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class PublishButtonListener implements TouchAreaListener{

	final ItemUnlockScene scene;
	
	PublishButtonListener(ItemUnlockScene scene) {
		this.scene = scene;
	}

	@Override
	public void onAreaTouched(MenuButton button, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    scene.activity.playSound("button_up.mp3");
		scene.postFeedDialog();
	}

	
}
