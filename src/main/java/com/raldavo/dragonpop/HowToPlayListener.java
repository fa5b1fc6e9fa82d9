/*
 * Opens the tutorial web page for the how-to-play button. After the click sound, it appends the
 * app's language_code resource as the user_locale query value. It then starts a view intent for
 * that URL from the DragonPopActivity singleton.
 */
package com.raldavo.dragonpop;

import android.content.Intent;
import android.net.Uri;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class HowToPlayListener implements TouchAreaListener {
	final MainMenuScene scene;
	HowToPlayListener(MainMenuScene scene) {
		this.scene = scene;
	}
	@Override
	public void onAreaTouched(MenuButton area, float localX,
			float localY) {
		scene.activity.playSound("button_up.mp3");

		String url = 
			"https://game.example/tutorial.php?" +
			"user_locale=" + scene.activity.getResources().getString(R.string.language_code);
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		DragonPopActivity.getInstance().startActivity(myIntent);
	}
}
