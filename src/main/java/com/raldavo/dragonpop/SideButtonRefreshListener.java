package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

import org.andengine.f.g.a;

/**
 * Opens this row's profile scene through showProfile, with the user id logged around the call.
 */
class SideButtonRefreshListener implements TouchAreaListener {
	final PlayerProfile playerProfile;
	
	SideButtonRefreshListener(PlayerProfile profile) {
		this.playerProfile = profile;
	}

	@Override
	public void onAreaTouched(MenuButton area, float localX, float localY) {
		a.d("sideButton entered: " + playerProfile.userId);
		DragonPopActivity.getInstance().playSound("button_up.mp3");
		playerProfile.showProfile();
		a.d("sideButton ended: " + playerProfile.userId);
	}
}
