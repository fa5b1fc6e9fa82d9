/*
 * Handles a touch on a request's accept button by playing the button sound, accepting that one
 * request through RequestManager and removing its slot from the inbox screen. It then posts
 * OpenRequestDialogTask to the UI thread, which opens a request dialog back to the sender.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

import java.util.Vector;

class AcceptRequestListener implements TouchAreaListener {

	final RequestPopup requestSlot;

	AcceptRequestListener(RequestPopup slot) {
		this.requestSlot = slot;
	}

	@Override
	public void onAreaTouched(MenuButton pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		// acceptRequests takes a list, so the single id goes into a one-element Vector.
		Vector<String> deleteList = new Vector<String>();
		deleteList.add(this.requestSlot.requestId);
		RequestManager.getInstance().acceptRequests(deleteList);
		this.requestSlot.screen.removeSlot(this.requestSlot);
		FacebookGameActivity.getInstance().runOnUiThread(new OpenRequestDialogTask(this));
	}

}
