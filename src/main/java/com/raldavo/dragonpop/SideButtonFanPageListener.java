package com.raldavo.dragonpop;

import android.content.Intent;
import android.net.Uri;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

import org.andengine.f.g.a;

/**
 * Opens the game's Facebook page in an external viewer. The user id is logged before and after so each
 * touch can be traced.
 */
class SideButtonFanPageListener implements TouchAreaListener  {
	final PlayerProfile playerProfile;
	
	SideButtonFanPageListener(PlayerProfile profile) {
		this.playerProfile = profile;
	}

	@Override
	public void onAreaTouched(MenuButton area, float localX, float localY) {
		a.d("sideButton entered: " + playerProfile.userId);
		DragonPopActivity.getInstance().playSound("button_up.mp3");
		// ACTION_VIEW lets whichever app handles the fan page url open it. The sound is played
		// before the page opens.
		Intent intent =  new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(Config.facebookAppUrl));
		DragonPopActivity.getInstance().startActivity(intent);
		a.d("sideButton ended: " + playerProfile.userId);
	}
}
