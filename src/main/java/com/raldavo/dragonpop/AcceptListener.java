/*
 * Handles the plain accept button of a gift slot. It plays a sound, passes the slot's request id
 * to RequestManager in a one-element Vector, and removes the slot from its inbox without sending
 * anything back.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

import java.util.Vector;

class AcceptListener implements TouchAreaListener {
	
	final GiftScene acceptScene;
	
	AcceptListener(GiftScene scene) {
		this.acceptScene = scene;
	}

	@Override
	public void onAreaTouched(MenuButton sender, float localX, float localY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		Vector<String> giftsAccepted = new Vector<String>();
		giftsAccepted.add(acceptScene.requestId);
		
		RequestManager.getInstance().acceptGifts(giftsAccepted);
		
		//Remove request
		acceptScene.screen.removeSlot(acceptScene);
	}

}
