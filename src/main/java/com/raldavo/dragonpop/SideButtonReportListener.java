/*
 * Tap handler for a profile row's problem report button: between two log lines carrying the row's
 * user id, it plays the button sound and starts an ACTION_VIEW intent for the report page, letting
 * the system choose the app that opens it.
 */
package com.raldavo.dragonpop;

import android.content.Intent;
import android.net.Uri;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

import org.andengine.f.g.a;

class SideButtonReportListener implements TouchAreaListener {
	final PlayerProfile playerProfile;
	
	SideButtonReportListener(PlayerProfile profile) {
		this.playerProfile = profile;
	}

	@Override
	public void onAreaTouched(MenuButton area, float localX, float localY) {
		a.d("sideButton entered: " + playerProfile.userId);
		DragonPopActivity.getInstance().playSound("button_up.mp3");
		Intent intent =  new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.studio.example/support/report-problem"));
		DragonPopActivity.getInstance().startActivity(intent);
		a.d("sideButton ended: " + playerProfile.userId);
	}
}
