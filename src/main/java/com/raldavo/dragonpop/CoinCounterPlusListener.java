/*
 * Handles taps on the coin counter's plus button: plays the button sound through the counter's
 * host activity, then shows a fixed "Coming soon" message.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class CoinCounterPlusListener implements TouchAreaListener {
	final CoinCounter counter;
	
	CoinCounterPlusListener(CoinCounter counter) {
		this.counter = counter;
	}
	
	@Override
	public void onAreaTouched(MenuButton area, float localX, float localY) {
		counter.host.activity.playSound("button_up.mp3");
		DragonPopActivity.getInstance().showMessage("Sorry", "Coming soon", "Ok");
	}
}
