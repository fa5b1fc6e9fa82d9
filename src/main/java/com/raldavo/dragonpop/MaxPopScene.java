/*
 * Builds the new-max-pop dialog: background, title, dialog and max-pop image sprites, the player's
 * best max pop as a label, and skip, publish and OK buttons wired to the MaxPop* listeners. load()
 * gives every button a false flag; MaxPopLoginListener, attached to the score text's modifier,
 * sets them by Facebook session state. Publish calls shareToFacebook, whose MaxPopShareRunnable
 * reads createShareBundle and shows the feed dialog.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import java.text.DecimalFormat;

import org.andengine.c.a_2;
import org.andengine.c.a.ak;
import org.andengine.c.a.n;
import org.andengine.c.a.y;
import org.andengine.c.f.i;
import org.andengine.c.g.b_2;

import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;

public class MaxPopScene extends StatefulScene {
	/**
	 * load() passes backgroundLayer to this.c before contentLayer; the four sprites go to
	 * backgroundLayer, the text and buttons to contentLayer.
	 */
	a_2 backgroundLayer = new a_2();
	a_2 contentLayer = new a_2();

	b_2 scoreText;
	DecimalFormat scoreFormat = new DecimalFormat("###,###,###,##0");
	
	/**
	 * Assigned only in load() and dereferenced by MaxPopLoginListener, so load() must run before
	 * that callback fires.
	 */
	MenuButton skipButton;
	MenuButton publishButton;
	MenuButton okButton;
	
	@Override
	public void load() {
		this.c(backgroundLayer);
		this.c(contentLayer);
		
		i sprite;
		sprite = activity.createSprite(0f, 0f, "gfx/grat_background.png");
		backgroundLayer.c(sprite);
		
		i titleSprite = activity.createSprite(19f, 360f, "gfx/new_high_max_pop_title.png");
		backgroundLayer.c(titleSprite);
		titleSprite.a(770, 771);
		titleSprite.v(0f);
		titleSprite.a(new n(0.84f));
		titleSprite.a(new y(0.84f, 560f, 160f));
		titleSprite.a(new ak(0.84f, 0f, 1f));
		
		i dialogBackground = activity.createSprite(15f, 267f, "gfx/grat_dialog_background.png");
		backgroundLayer.c(dialogBackground);
		dialogBackground.a(770, 771);
		dialogBackground.v(0f);
		dialogBackground.a(new n(0.84f));
		dialogBackground.a(new ak(0.84f, 0f, 1f));

		i maxPopImage = activity.createSprite(121f, 338f, "gfx/new_high_max_pop_image.png");
		backgroundLayer.c(maxPopImage);
		maxPopImage.a(770, 771);
		maxPopImage.v(0f);
		maxPopImage.a(new n(0.84f));
		maxPopImage.a(new ak(0.84f, 0f, 1f));

		scoreText = LocalizedText.getInstance().createText("NEW_HIGH_MAX_POP_VAR", 135f, 355f, 1f, 1f, 1f);
		contentLayer.c(scoreText);
		// String.valueOf gives plain digits with no grouping, so a max pop of 1234 reads 1234.
		scoreText.a(String.valueOf(OnlinePlayer.getInstance().getHighMaxPop()));
		// Computed after the value is passed in, as 317 minus half of g(); e.g. g() of 60 gives
		// 287, a different centre than the 240 used for the OK button.
		scoreText.c(317f - scoreText.g() / 2f);
		scoreText.a(770, 771);
		scoreText.v(0f);
		// MaxPopLoginListener rides on this object; it is the only shown code that passes true to
		// the three buttons.
		scoreText.a(new n(0.84f, new MaxPopLoginListener(this)));

		//		
		// Menu Buttons
		//
		skipButton = new MenuButton(248f, 533f, activity.loadTextureRegion("gfx/skip_button_background.png"), activity.J(), new MaxPopSkipListener(this));
		this.a(skipButton);
		contentLayer.c(skipButton);

		b_2 shadowLabel;
		b_2 actualLabel;
		
		// The shadow copy is passed to the button before the coloured label and uses the same
		// position formula plus 1 on each axis; e.g. H() 60 and g() 40 give 41 for the shadow and
		// 40 for the label.
		shadowLabel = LocalizedText.getInstance().createText("SK", skipButton.g() / 2f, skipButton.j() / 2f, 146f / 255f, 148f / 255f, 151f / 255f);
		skipButton.c(shadowLabel);
		shadowLabel.b(shadowLabel.H() - shadowLabel.g() / 2f + 1f, shadowLabel.I() - shadowLabel.j() / 2f + 1f);

		actualLabel = LocalizedText.getInstance().createText("SK", skipButton.g() / 2f, skipButton.j() / 2f, 59f / 255f, 35f / 255f, 20f / 255f);
		skipButton.c(actualLabel);
		actualLabel.b(actualLabel.H() - actualLabel.g() / 2f, actualLabel.I() - actualLabel.j() / 2f);

		publishButton = new MenuButton(98f, 533f, activity.loadTextureRegion("gfx/publish_button_background.png"), activity.J(), new MaxPopPublishListener(this));
		this.a(publishButton);
		contentLayer.c(publishButton);

		shadowLabel = LocalizedText.getInstance().createText("PB", publishButton.g() / 2f, publishButton.j() / 2f, 0f, 104f / 255f, 56f / 255f);
		publishButton.c(shadowLabel);
		shadowLabel.b(shadowLabel.H() - shadowLabel.g() / 2f + 1f, shadowLabel.I() - shadowLabel.j() / 2f + 1f);

		actualLabel = LocalizedText.getInstance().createText("PB", publishButton.g() / 2f, publishButton.j() / 2f, 1f, 1f, 1f);
		publishButton.c(actualLabel);
		actualLabel.b(actualLabel.H() - actualLabel.g() / 2f, actualLabel.I() - actualLabel.j() / 2f);

		// The OK button reuses the publish background; its constructor x of 50 is followed by 240
		// minus half of g().
		okButton = new MenuButton(50f, 533f, activity.loadTextureRegion("gfx/publish_button_background.png"), activity.J(), new MaxPopOkListener(this));
		this.a(okButton);
		contentLayer.c(okButton);
		okButton.c(240f - okButton.g() / 2f);

		shadowLabel = LocalizedText.getInstance().createText("OKK", okButton.g() / 2f, okButton.j() / 2f, 0f, 104f / 255f, 56f / 255f);
		okButton.c(shadowLabel);
		shadowLabel.b(shadowLabel.H() - shadowLabel.g() / 2f + 1f, shadowLabel.I() - shadowLabel.j() / 2f + 1f);

		actualLabel = LocalizedText.getInstance().createText("OKK", okButton.g() / 2f, okButton.j() / 2f, 1f, 1f, 1f);
		okButton.c(actualLabel);
		actualLabel.b(actualLabel.H() - actualLabel.g() / 2f, actualLabel.I() - actualLabel.j() / 2f);
		
		// All three start false and change only when MaxPopLoginListener's callback runs.
		skipButton.c(false);
		publishButton.c(false);
		okButton.c(false);
		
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
	 * Every %@ in the localized description is replaced with scoreText.t(), so scoreText must
	 * already be set by load(); picture is Config.imagesUrl followed by the configured
	 * new_maxlength_wallpost value.
	 */
	Bundle createShareBundle()
	{
		Bundle params = new Bundle();
		params.putString("name", Config.appName);
	    params.putString("link", Config.facebookAppUrl);
	    params.putString("caption", LocalizedText.getInstance().getText("IGNMP"));
		params.putString("description", LocalizedText.getInstance().getText("MNMPI")
				.replace("%@", scoreText.t()));
		params.putString("picture", Config.imagesUrl + GameConfig.instance.getString("new_maxlength_wallpost"));
		return params;
	}
	
	/**
	 * The runnable builds and shows an Android dialog, so it is queued on the activity's UI thread
	 * instead of running on the touch callback's thread.
	 */
	void shareToFacebook()
	{
		this.activity.runOnUiThread(new MaxPopShareRunnable(this));
	}
}
