/*
 * Accepts one gift and then sends a request back to its sender. A touch plays a sound, passes the
 * slot's request id to RequestManager in a one-element Vector, removes the slot from its inbox,
 * and posts RequestDialogRunnable to the UI thread.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

import java.util.Vector;

class AcceptAndSendListener implements TouchAreaListener {
	final GiftScene gift;
	
	AcceptAndSendListener(GiftScene gift) {
		this.gift = gift;
	}
	
	@Override
	public void onAreaTouched(MenuButton sender, float localX, float localY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		Vector<String> giftsAccepted = new Vector<String>();
		giftsAccepted.add(gift.requestId);
		
		// The slot is removed before the dialog runs, but RequestDialogRunnable still reads the
		// sender id through this listener's gift field, so it stays available.
		RequestManager.getInstance().acceptGifts(giftsAccepted);
		
		//Remove request
		gift.screen.removeSlot(gift);
		
		//Send gift
		FacebookGameActivity.getInstance().runOnUiThread(new RequestDialogRunnable(this));
	}

}
