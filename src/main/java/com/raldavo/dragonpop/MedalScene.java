/*
 * Shows the medal-won screen. The constructor reads the medal number from JSON. load builds an
 * animated dialog, an egg sprite chosen by medal, and skip, publish and ok buttons. All three
 * buttons receive false at the end of load, and MedalAnimationListener sets them again when the
 * dialog's modifier finishes. buildShareBundle and showShareDialog supply the wall-post data that
 * HighScoreShareRunnable uses on the UI thread.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;

import org.andengine.c.g.b_2;
import org.json.JSONException;
import org.json.JSONObject;

public class MedalScene extends StatefulScene {
	MenuButton publishButton;
	MenuButton skipButton;
	MenuButton okButton;
	org.andengine.c.a_2 backgroundLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 contentLayer = new org.andengine.c.a_2();
	
	/**
	 * Medal 1 means gold, 2 means silver, and every other value means bronze. The default of 3 is
	 * kept when the key is missing.
	 */
	int medal = 3;
	
	/**
	 * A JSONException is only printed, so a missing or non-numeric "medal" leaves 3 and gives the
	 * bronze egg and the bronze wall post.
	 */
	public MedalScene(JSONObject data) {
		try {
			this.medal = data.getInt("medal");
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
		// Only the dialog's modifier carries MedalAnimationListener, so the button states depend
		// on this animation finishing. The egg's matching modifier below has no listener.
		dialogBackground.a(new org.andengine.c.a.ak(0.84f, 0f, 1f, new MedalAnimationListener(this)));

		// Congrat text
		b_2 congrat = LocalizedText.getInstance()
				.createText("CONGRATULATION",
						dialogBackground.g() / 2,
						55f, 1f, 1f, 1f);
		dialogBackground.c(congrat);
		congrat.c(congrat.H() - congrat.g() / 2);

		// You got text
		b_2 youGot = LocalizedText
				.getInstance().createText("YOUVE_GOT",
						dialogBackground.g() / 2, 115f, 1f, 1f, 1f);
		dialogBackground.c(youGot);
		youGot.c(youGot.H() - youGot.g() / 2);
		
		// Example: medal 2 selects the silver egg. Medal 0 or 7 falls through to the bronze path.
		String eggPath = "gfx/profile_egg_bronze.png";
		if(medal == 1) {
			eggPath = "gfx/profile_egg_gold.png";
		} else if (medal == 2) {
			eggPath = "gfx/profile_egg_silver.png";
		}
		org.andengine.c.f.i egg = this.activity
				.createSprite(
						138,
						332,
						eggPath);
		backgroundLayer.c(egg);
		egg.c(240 - egg.g() / 2);
		egg.a(770, 771);
		egg.v(0);
		egg.a(new org.andengine.c.a.n(0.84f));
		egg.a(new org.andengine.c.a.ak(0.84f, 0f, 1f));
		
		// The skip button uses MainMenuButtonListener and publish uses ShareButtonListener. Ok
		// uses ReturnToMenuButtonListener and reuses the publish background texture.
		skipButton = new MenuButton(248f, 533f,
				this.activity.loadTextureRegion("gfx/skip_button_background.png"),
				this.activity.J(), new MainMenuButtonListener(this));
		this.a(skipButton);
		this.contentLayer.c(skipButton);
		b_2 skipShadowText = LocalizedText.getInstance().createText("SK",
				skipButton.g() / 2, skipButton.j() / 2, 146f / 255f, 148f / 255f,
				151f / 255f);
		skipButton.c(skipShadowText);
		skipShadowText.b(
				skipShadowText.H() - skipShadowText.g() / 2 + 1,
				skipShadowText.I() - skipShadowText.j() / 2 + 1);

		b_2 skipText = LocalizedText.getInstance().createText("SK",
				skipButton.g() / 2, skipButton.j() / 2, 59f / 255f, 35f / 255f,
				20f / 255f);
		skipButton.c(skipText);
		skipText.b(skipText.H() - skipText.g() / 2,
				skipText.I() - skipText.j() / 2);
		
		publishButton = new MenuButton(98f, 533f,
				this.activity.loadTextureRegion("gfx/publish_button_background.png"),
				this.activity.J(), new ShareButtonListener(this));
		this.a(publishButton);
		this.contentLayer.c(publishButton);
		b_2 publishShadowText = LocalizedText.getInstance().createText("PB",
				publishButton.g() / 2, publishButton.j() / 2, 0f, 104f / 255f,
				56f / 255f);
		publishButton.c(publishShadowText);
		publishShadowText.b(
				publishShadowText.H() - publishShadowText.g() / 2 + 1,
				publishShadowText.I() - publishShadowText.j() / 2 + 1);

		b_2 publishText = LocalizedText.getInstance().createText("PB",
				publishButton.g() / 2, publishButton.j() / 2, 1f, 1f, 1f);
		publishButton.c(publishText);
		publishText.b(publishText.H() - publishText.g() / 2,
				publishText.I() - publishText.j() / 2);
		
		
		okButton = new MenuButton(50f, 533f,
				this.activity.loadTextureRegion("gfx/publish_button_background.png"),
				this.activity.J(), new ReturnToMenuButtonListener(this));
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
		// All three buttons start with false, and MedalAnimationListener's onEnd later passes true
		// to either skip and publish or to ok alone.
		this.skipButton.c(false);
		this.publishButton.c(false);
		this.okButton.c(false);
		activity.playSound("get_highscore.mp3");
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

	/**
	 * Returns a Bundle of name, link, caption, description and picture. The picture is
	 * Config.imagesUrl joined to a file name that GameConfig stores under a medal-specific key.
	 */
	Bundle buildShareBundle() {
		Bundle info = new Bundle();
        info.putString("name", Config.appName);
        info.putString("link", Config.facebookAppUrl);
        info.putString("caption", LocalizedText.getInstance().getText("WON_MEDAL"));
        // Uses the same medal mapping as load. Any value other than 1 or 2 produces the bronze
        // description and bronze picture key.
        if(medal == 1) {
            info.putString("description", LocalizedText.getInstance().getText("I_GOT_GOLD_MEDAL"));
            info.putString("picture", Config.imagesUrl + GameConfig.instance.getString("gold_medal_wallpost"));
        } else if (medal == 2) {
        	info.putString("description", LocalizedText.getInstance().getText("I_GOT_SILVER_MEDAL"));
            info.putString("picture", Config.imagesUrl + GameConfig.instance.getString("silver_medal_wallpost"));
        } else {
        	info.putString("description", LocalizedText.getInstance().getText("I_GOT_BRONZE_MEDAL"));
            info.putString("picture", Config.imagesUrl + GameConfig.instance.getString("bronze_medal_wallpost"));
        }
		return info;
	}
	
	/**
	 * The runnable is posted to the Android UI thread and receives this scene, so it can call
	 * buildShareBundle.
	 */
	void showShareDialog() {
		activity.runOnUiThread(new HighScoreShareRunnable(this));
	}
}
