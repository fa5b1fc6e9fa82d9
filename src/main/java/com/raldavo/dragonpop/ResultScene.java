/*
 * Shows the post-game summary. The constructor reads score, longest combo and coins from the
 * game's JSON, and reads game count and average score from the OnlinePlayer singleton. load lays
 * out six formatted stat lines, the energy and coin widgets and a close button. onReady may show a
 * rating prompt or an interstitial ad, and onExit clears the player's coin and energy listeners.
 */
package com.raldavo.dragonpop;

import java.text.DecimalFormat;

import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;

import org.andengine.c.g.b_2;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultScene extends StatefulScene {
	LocalizedText textFactory;
	MenuButton closeButton;

	EnergyBar energyBar;
	CoinCounter coinCounter;
	org.andengine.c.a_2 backgroundLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 contentLayer = new org.andengine.c.a_2();
	
	/**
	 * Groups digits with the default locale's separators and always shows at least one digit. For
	 * example, 1234567 becomes "1,234,567" and 0 becomes "0".
	 */
	private DecimalFormat integerFormat = new DecimalFormat(
			"###,###,###,##0");
	/**
	 * Always shows two decimals, so 1234.5 becomes "1,234.50".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat(
			"###,###,###,##0.00");
	
	JSONObject data;
	long score;
	int maxCombo;
	long coinsEarned;
	long gameCount;
	double averageScore;
	
	public ResultScene(JSONObject data) {
		this.data = data;
		// All five reads share one try block. If "score" is missing, the later fields, including
		// the OnlinePlayer values, stay 0.
		try {
			this.score = this.data.getLong("score");
			this.maxCombo = this.data.getInt("maxPop");
			this.coinsEarned = this.data.getLong("coinEarned");
			gameCount = OnlinePlayer.getInstance().getNumOfGame();
			averageScore = OnlinePlayer.getInstance().getAverageScore();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void load() {
		textFactory = LocalizedText.getInstance();

		this.c(backgroundLayer);
		this.c(contentLayer);

		org.andengine.c.f.i background = activity.createSprite(0, 0,
				"gfx/mainmenu_background.png");
		backgroundLayer.c(background);

		org.andengine.c.f.i dialogBackground = activity.createSprite(
				28.3f, 74.5f,
				"gfx/dialog_background.png");
		backgroundLayer.c(dialogBackground);

		// Title text
		b_2 title = LocalizedText.getInstance().createText("RESULT_TITLE",
				240f, 124f, 1f, 1f, 1f);
		this.contentLayer.c(title);
		title.c(title.H() - title.g() / 2);
		
		closeButton = new MenuButton(429f,
				98f,
				activity.loadTextureRegion("gfx/dialog_close_button.png"),
				activity.J(), new ResultMenuListener(this));
		this.a(closeButton);
		this.contentLayer.c(closeButton);
		
		energyBar = new EnergyBar(this);
		energyBar.b(255f, 9f);
		this.contentLayer.c(energyBar);
		
		coinCounter = new CoinCounter(this);
		coinCounter.b(29f, 9f);
		this.contentLayer.c(coinCounter);
		
		//Highscore
		b_2 description = textFactory.createText("PROFILE_DESCRIPTION_VAR",
				65f,
				275f, 59f / 255f, 35f / 255f, 20f / 255f);
		description.a(LocalizedText.getInstance().getText("RESULT_SCORE") + ": " + integerFormat.format(score));
		this.contentLayer.c(description);
		
		b_2 maxPop = textFactory.createText("PROFILE_DESCRIPTION_VAR",
				65f,
				335f, 59f / 255f, 35f / 255f, 20f / 255f);
		maxPop.a(LocalizedText.getInstance().getText("RESULT_MAX_COMBO_LENGTH") + ": " + maxCombo);
		this.contentLayer.c(maxPop);
		
		b_2 coinEarned = textFactory.createText("PROFILE_DESCRIPTION_VAR",
				65f,
				395f, 59f / 255f, 35f / 255f, 20f / 255f);
		coinEarned.a(LocalizedText.getInstance().getText("RESULT_COIN_EARNED") + ": " + integerFormat.format(coinsEarned));
		this.contentLayer.c(coinEarned);
		
		// This local variable hides the field of the same name, which is why the next line reads
		// this.averageScore.
		b_2 averageScore = textFactory.createText("PROFILE_DESCRIPTION_VAR",
				65f,
				455f, 59f / 255f, 35f / 255f, 20f / 255f);
		averageScore.a(LocalizedText.getInstance().getText("RESULT_AVERAGE_SCORE") + ": " + decimalFormat.format(this.averageScore));
		this.contentLayer.c(averageScore);
		
		b_2 numOfGame = textFactory.createText("PROFILE_DESCRIPTION_VAR",
				65f,
				515f, 59f / 255f, 35f / 255f, 20f / 255f);
		numOfGame.a(LocalizedText.getInstance().getText("RESULT_NUM_OF_GAME") + ": " + integerFormat.format(this.gameCount));
		this.contentLayer.c(numOfGame);
		
		b_2 rank = textFactory.createText("PROFILE_DESCRIPTION_VAR",
				65f,
				575f, 59f / 255f, 35f / 255f, 20f / 255f);
		// The rank comes from the player's average score, not from this game's score.
		rank.a(LocalizedText.getInstance().getText("RESULT_RANK") + ": " + RankCalculator.instance.getRank(this.averageScore));
		this.contentLayer.c(rank);
		
	}

	@Override
	public void onEnter() {

	}

	@Override
	public void onExit() {
		// OnlinePlayer is a shared singleton, so setting its listeners to null when the scene
		// exits stops callbacks from reaching anything set while this scene was shown.
		OnlinePlayer.getInstance().setCoinListener(null);
		OnlinePlayer.getInstance().setEnergyListener(null);
	}

	@Override
	public void onReady() {
		// The rating prompt takes priority. If the rate branch is taken, the ad counter is not
		// reset. Because && short-circuits, the database helper is only created once rateEnabled
		// is true and at least 5 real games have been played.
		if(((DragonPopActivity)activity).rateEnabled && OnlinePlayer.getInstance().getRealGameCount() >= 5 && new RaterDatabaseHelper((DragonPopActivity)this.activity).getRated() == 0) {
			((DragonPopActivity)activity).showRateDialog();
		}
		else if(OnlinePlayer.gameCount >= 2 && OnlinePlayer.getInstance().getRealGameCount() >= 2) {
			// The static counter is reset before the ad is shown. For example, with gameCount 2
			// and 3 real games, an ad appears and the counter drops to 0.
			OnlinePlayer.gameCount = 0;
			((DragonPopActivity)activity).showInterstitialAd();
		}
	}

	@Override
	public void onDispose() {
		
	}

}
