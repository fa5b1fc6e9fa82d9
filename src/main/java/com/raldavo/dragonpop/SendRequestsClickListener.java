/*
 * Handles a touch on the inbox's help-all button by playing the button sound, then having the
 * InboxScene accept every request row.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class SendRequestsClickListener implements TouchAreaListener {
	
	final InboxScene owner;
	
	SendRequestsClickListener(InboxScene owner_) {
		owner = owner_;
	}
	
	@Override
	public void onAreaTouched(MenuButton area, float pX,
			float pY) {
		owner.activity.playSound("button_up.mp3");
		owner.acceptAllRequests();
	}
	
}
