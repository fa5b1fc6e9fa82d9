/*
 * Shows one player's stats in a profile dialog built from a JSON object given to the constructor,
 * which only parses the fields. load() fills backgroundLayer and contentLayer with the
 * backgrounds, title, close button, energy bar, coin counter, five stat rows and three egg counts.
 * When uid is non-empty, the picture and name are fetched from the Facebook Graph API and added
 * later by ProfilePictureResponseHandler and ProfileNameResponseHandler; otherwise both come from
 * the JSON. The close button goes back to the main menu through ProfileCloseListener, and onExit
 * detaches the player's listeners.
 */
package com.raldavo.dragonpop;

import android.graphics.Typeface;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;
import com.raldavo.dragonpop.player.OnlinePlayer;

import java.text.DecimalFormat;

import org.andengine.c.g.b_2;
import org.andengine.f.m_2;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookProfileScene extends StatefulScene {

	org.andengine.c.a_2 backgroundLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 contentLayer = new org.andengine.c.a_2();

	MenuButton closeButton;
	EnergyBar energyBar;
	CoinCounter coinCounter;

	JSONObject profileJson;
	String userId;
	String userName;
	long highScore;
	int maxCombo;
	double averageScore;
	long gameCount;
	long goldEggCount;
	long silverEggCount;
	long bronzeEggCount;
	String profileImageUrl;

	org.andengine.opengl.b.e font;
	LocalizedText textFactory;

	/**
	 * Groups digits by thousands with no decimal part, so 1234567 prints as 1,234,567 and 0 prints
	 * as 0; the separators follow the default locale.
	 */
	private DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
	/**
	 * Always shows two decimals, so 1234.5 prints as 1,234.50.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

	public FacebookProfileScene(JSONObject json) {
		this.profileJson = json;
		// Each getter throws JSONException on a missing or mistyped key, which skips every later
		// line of this block; fields not yet reached keep 0 or null, and the exception is only
		// printed.
		try {
			this.userId = profileJson.getString("uid");
			this.highScore = profileJson.getLong("highScore");
			this.maxCombo = profileJson.getInt("maxPop");
			this.averageScore = profileJson.getDouble("averageScore");
			this.gameCount = profileJson.getLong("numOfGame");
			this.goldEggCount = profileJson.getLong("goldEgg");
			this.silverEggCount = profileJson.getLong("silverEgg");
			this.bronzeEggCount = profileJson.getLong("bronzeEgg");

			// Without a Facebook id the name and picture come with the profile itself
			if (userId.length() == 0) {
				this.userName = profileJson.getString("name");
				this.profileImageUrl = profileJson.getString("imageUrl");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void load() {
		textFactory = LocalizedText.getInstance();

		// The font is kept in a field because ProfileNameResponseHandler passes scene.font when it
		// builds the fetched name, so load must run before that response arrives; the color triple
		// is the same one every stat label uses.
		font = org.andengine.opengl.b.f.a(FacebookGameActivity.getInstance()
				.L(), FacebookGameActivity.getInstance().K(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24.0f,
				new org.andengine.f.f.a_2(
						0.23137255f, 0.13725491f,
						0.078431375f).g());
		font.i();

		c(this.backgroundLayer);
		c(this.contentLayer);

		org.andengine.c.f.i background = activity.createSprite(0, 0,
				"gfx/mainmenu_background.png");
		backgroundLayer.c(background);

		background = activity.createSprite(28.3f, 74.5f,
				"gfx/dialog_background.png");
		backgroundLayer.c(background);

		b_2 title = LocalizedText
				.getInstance()
				.createText(
						"PROFILE",
						240.0f,
						124.0f, 1.0f, 1.0f, 1.0f);
		this.contentLayer.c(title);
		title.c(title.H() - title.g() / 2);

		closeButton = new MenuButton(
				429.0f, 98.0f,
				activity.loadTextureRegion(
						"gfx/dialog_close_button.png"),
				activity.J(), new ProfileCloseListener(
						this));
		a(closeButton);
		contentLayer.c(closeButton);

		this.energyBar = new EnergyBar(this);
		this.energyBar.b(255.0f, 9.0f);
		contentLayer.c(energyBar);

		this.coinCounter = new CoinCounter(this);
		this.coinCounter.b(29.0f, 9.0f);
		contentLayer.c(coinCounter);

		// Both requests run asynchronously and independently, and each handler adds its piece only
		// in onSuccess, so the picture and name can appear in either order after load returns.
		if (this.userId.length() > 0) {
			// BinaryHttpResponseHandler accepts only responses whose Content-Type is in this list.
			String[] allowedContentTypes = new String[] { "image/png",
					"image/jpeg", "image/jpg" };
			FacebookGameActivity.getInstance().getHelper()
					.get(
							"https://graph.facebook.com/" + this.userId
							+ "/picture?type=square", 
							new ProfilePictureResponseHandler(
									this, allowedContentTypes));
			// Asks the Graph API for just the name field, which is the field
			// ProfileNameResponseHandler reads.
			FacebookGameActivity.getInstance().getHelper()
			.get(
			"https://graph.facebook.com/" + this.userId + "/?fields=name",
					new ProfileNameResponseHandler(this));
		} else {
			// profileImageUrl goes straight to createSprite, the same call used for the gfx
			// assets, at (65, 240), where ProfilePictureResponseHandler places a downloaded
			// picture.
			org.andengine.c.f.i profilePicture = activity.createSprite(
					65.0f, 240.0f,
					this.profileImageUrl);
			this.c(profilePicture);
			// Uses the same position, font and 285 limit as ProfileNameResponseHandler, so both
			// sources of the name are laid out alike.
			b_2 profileName = new b_2(135.0f,
					254.0f, font, userName,
					new org.andengine.c.g.c(m_2.CENTER),
					DragonPopActivity.getInstance().J());
			// Shorten the name until it fits
			while (profileName.g() >= 285) {
				profileName.a(profileName.t().subSequence(0,
						profileName.t().length() - 2));
			}
			this.c(profileName);
		}

		// Each stat row starts from the PROFILE_DESCRIPTION_VAR key and then gets a heading text,
		// ': ' and the value; the rows are 60 apart, from y 335 to y 575.
		b_2 label = textFactory.createText(
				"PROFILE_DESCRIPTION_VAR", 65.0f,
				335.0f,
				0.23137255f, 0.13725491f,
				0.078431375f);
		// For example, a highScore of 1234567 shows as the HIGHSCORE text followed by ':
		// 1,234,567'.
		label.a(LocalizedText.getInstance().getText(
				"HIGHSCORE")
				+ ": "
				+ integerFormat.format(highScore));
		contentLayer.c(label);

		label = textFactory.createText("PROFILE_DESCRIPTION_VAR", 65.0f, 395.0f,
				0.23137255f, 0.13725491f,
				0.078431375f);
		label.a(LocalizedText.getInstance().getText(
				"RESULT_MAX_COMBO_LENGTH")
				+ ": " + maxCombo);
		contentLayer.c(label);

		label = textFactory.createText("PROFILE_DESCRIPTION_VAR", 65.0f, 455.0f,
				0.23137255f, 0.13725491f,
				0.078431375f);
		label.a(LocalizedText.getInstance().getText(
				"RESULT_AVERAGE_SCORE")
				+ ": " + decimalFormat.format(averageScore));
		contentLayer.c(label);

		label = textFactory.createText("PROFILE_DESCRIPTION_VAR", 65.0f, 515.0f,
				0.23137255f, 0.13725491f,
				0.078431375f);
		label.a(LocalizedText.getInstance().getText(
				"RESULT_NUM_OF_GAME")
				+ ": " + integerFormat.format(gameCount));
		contentLayer.c(label);

		label = textFactory.createText("PROFILE_DESCRIPTION_VAR", 65.0f, 575.0f,
				0.23137255f, 0.13725491f,
				0.078431375f);
		// Reads the static RankCalculator.instance field. An averageScore of 15000 gives rank 3,
		// because 30000 is the first threshold not below it.
		label.a(LocalizedText.getInstance().getText(
				"RESULT_RANK")
				+ ": " + RankCalculator.instance.getRank(averageScore));
		contentLayer.c(label);

		// Each egg count label sits to the right of its icon at y 656 and reads 'x' plus the raw
		// count, for example x12.
		org.andengine.c.f.i icon = activity.createSprite(62.0f, 635.0f,
				"gfx/profile_egg_gold.png");
		contentLayer.c(icon);

		label = textFactory.createText("PROFILE_DESCRIPTION_VAR", 115.0f, 656.0f,
				0.23137255f, 0.13725491f,
				0.078431375f);
		label.a("x" + goldEggCount);
		contentLayer.c(label);

		icon = activity.createSprite(180.0f, 635.0f,
				"gfx/profile_egg_silver.png");
		contentLayer.c(icon);

		label = textFactory.createText("PROFILE_DESCRIPTION_VAR", 234.0f, 656.0f,
				0.23137255f, 0.13725491f,
				0.078431375f);
		label.a("x" + silverEggCount);
		contentLayer.c(label);

		icon = activity.createSprite(301.0f, 635.0f,
				"gfx/profile_egg_bronze.png");
		contentLayer.c(icon);

		label = textFactory.createText("PROFILE_DESCRIPTION_VAR", 354.0f, 656.0f,
				0.23137255f, 0.13725491f,
				0.078431375f);
		label.a("x" + bronzeEggCount);
		contentLayer.c(label);
	}

	@Override
	public void onReady() {

	}

	@Override
	public void onEnter() {
	}

	@Override
	public void onExit() {
		// Clears both player listeners on exit, so the bars of a scene that is gone get no coin or
		// player info updates.
		OnlinePlayer.getInstance().setCoinListener(null);
		OnlinePlayer.getInstance().setEnergyListener(null);
	}

	@Override
	public void onDispose() {

	}
}
