/*
 * Shows a "no medal this week" screen with the player's weekly position. The constructor reads the
 * position from JSON. load builds an animated dialog with three texts and an ok button that
 * receives false. WeeklyRankAnimationListener passes true to that button when the dialog's
 * modifier finishes, and WeeklyRankMenuListener returns to the main menu when it is touched.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;

import org.andengine.c.g.b_2;
import org.json.JSONException;
import org.json.JSONObject;

public class WeeklyRankScene extends StatefulScene {

	MenuButton okButton;
	org.andengine.c.a_2 backgroundLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 contentLayer = new org.andengine.c.a_2();
	
	/**
	 * Kept as 4 when "weeklyPosition" is missing, because the JSONException is only printed.
	 */
	int weeklyPosition = 4;
	
	public WeeklyRankScene(JSONObject data) {
		try {
			this.weeklyPosition = data.getInt("weeklyPosition");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void load() {
		this.c(backgroundLayer);
		this.c(contentLayer);

		org.andengine.c.f.i background = activity.createSprite(0, 0,
				"gfx/grat_background.png");
		backgroundLayer.c(background);

		org.andengine.c.f.i dialogBackground = activity.createSprite(
				15f, 174f,
				"gfx/grat_unlock_item_dialog.png");
		backgroundLayer.c(dialogBackground);
		dialogBackground.c(240 - dialogBackground.g() / 2);
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		dialogBackground.a(770, 771);
		dialogBackground.v(0);
		dialogBackground.a(new org.andengine.c.a.n(0.84f));
		// This modifier's listener is the only thing that later passes true to okButton.
		dialogBackground.a(new org.andengine.c.a.ak(0.84f, 0f, 1f, new WeeklyRankAnimationListener(this)));

		// Sorry text
		b_2 sorry = LocalizedText.getInstance()
				.createText("SORRY",
						dialogBackground.g() / 2,
						55f, 1f, 1f, 1f);
		dialogBackground.c(sorry);
		sorry.c(sorry.H() - sorry.g() / 2);

		// Didn't win text
		b_2 didntWinText = LocalizedText
				.getInstance().createText("DIDNT_WIN_MEDAL",
						dialogBackground.g() / 2, 155f, 1f, 1f, 1f);
		dialogBackground.c(didntWinText);
		didntWinText.c(didntWinText.H() - didntWinText.g() / 2);
		
		//Your rank is...
		b_2 rankText = LocalizedText
				.getInstance()
				.createText("YOUR_RANK_LASTEST_WEEK_VAR",
						dialogBackground.g() / 2,
						200f,
						1f, 1f, 1f);
		dialogBackground.c(rankText);
		// Every "%@" in the localized string is replaced. For example, position 12 turns
		// "...%@..." into "...12...".
		rankText.a(LocalizedText.getInstance().getText("YOUR_RANK_LASTEST_WEEK").replace("%@",
				String.valueOf(this.weeklyPosition)));
		
		// Runs after the replaced string is set, so H() and g() are read from the final text.
		rankText.c(rankText.H() - rankText.g() / 2);

		okButton = new MenuButton(50f, 533f,
				this.activity.loadTextureRegion("gfx/publish_button_background.png"),
				this.activity.J(), new WeeklyRankMenuListener(this));
		this.a(okButton);
		this.contentLayer.c(okButton);
		okButton.c(240 - okButton.g() / 2);
		b_2 okShadowText = LocalizedText.getInstance().createText("OKK",
				okButton.g() / 2, okButton.j() / 2, 0f, 104f / 255f,
				56f / 255f);
		okButton.c(okShadowText);
		okShadowText.b(
				okShadowText.H() - okShadowText.g() / 2 + 1,
				okShadowText.I() - okShadowText.j() / 2 + 1);

		b_2 okText = LocalizedText.getInstance().createText("OKK",
				okButton.g() / 2, okButton.j() / 2, 1f, 1f, 1f);
		okButton.c(okText);
		okText.b(okText.H() - okText.g() / 2,
				okText.I() - okText.j() / 2);
		// The ok button starts with false and changes only when WeeklyRankAnimationListener's
		// onEnd runs.
		okButton.c(false);
	}

	@Override
	public void onEnter() {

	}

	@Override
	public void onExit() {
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onDispose() {

	}
}
