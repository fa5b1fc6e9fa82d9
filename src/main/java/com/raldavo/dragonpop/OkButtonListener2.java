/*
 * Dismiss button of an inbox request slot: after the click sound it tells RequestManager to
 * dismiss the slot's request id, then has the slot's screen remove that slot.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class OkButtonListener2 implements TouchAreaListener {
	final RequestSlot owner;
	OkButtonListener2(RequestSlot slot) {
		this.owner = slot;
	}
	@Override
	public void onAreaTouched(MenuButton area, float localX,
			float localY) {
		FacebookGameActivity.getInstance().playSound("button_up.mp3");
		RequestManager.getInstance().dismissRequest(owner.requestId);
		owner.screen.removeSlot(owner);
	}
		
}
