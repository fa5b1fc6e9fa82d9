/*
 * Main menu scene. load builds a background layer and a content layer holding the energy bar, coin
 * counter, leaderboard panel, countdown digit labels and the login, how-to-play, play, sound and
 * inbox buttons, whose listener classes reach back into this scene's fields. Each call of b, given
 * the elapsed seconds, refreshes the tournament countdown, reacts to leaderboard changes,
 * reconciles the login button with the player's load state, opens medal result scenes and times
 * out a pending connection. showConnecting and onConnectionFinished bracket a login attempt, and
 * touches are refused in between. onExit clears the listeners handed to the leaderboard data, the
 * player and the request manager.
 */
package com.raldavo.dragonpop;

import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.BorderOverlay;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;
import org.andengine.c.a_2;
import org.andengine.c.f.i;
import org.andengine.c.g.b_2;
import org.andengine.f.g.a;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMenuScene extends StatefulScene implements PendingChangeListener{

	LocalizedText textFactory;
	
	MenuButton playButton;
	MenuButton soundOnButton;
	MenuButton soundOffButton;
	MenuButton inboxNewButton;
	MenuButton howToPlayButton;
	/**
	 * A plain sprite at the same spot as inboxNewButton; load and onPendingRequestsChanged always
	 * pass opposite booleans to the c methods of the two.
	 */
	i inboxEmptyButton;
	EnergyBar energyBar;
	CoinCounter coinCounter;
	LeaderBoardLayer rankPanel;
	MenuButton facebookLoginButton;

	a_2 backgroundLayer = new a_2();
	a_2 contentLayer = new a_2();


	/**
	 * Digit labels for the tournament countdown. Each is paired with an int caching the digit last
	 * written, so updateCountdown rewrites only changed text; the caches start at Java's default
	 * 0.
	 */
	private b_2 dayTensLabel;
	int dayValue;
	private b_2 dayOnesLabel;
	private b_2 hourTensLabel;
	int hourTensValue;
	private b_2 hourOnesLabel;
	int hourOnesValue;
	private b_2 minuteTensLabel;
	int minuteTensValue;
	private b_2 minuteOnesLabel;
	int minuteOnesValue;
	private b_2 secondTensLabel;
	int secondTensValue;
	private b_2 secondOnesLabel;
	int secondOnesValue;

	/**
	 * True from showConnecting until onConnectionFinished; while set, the a_ touch override
	 * refuses every event.
	 */
	boolean isConnecting = false;
	/**
	 * A value of -1 means no connection attempt is running; 0 or more counts the seconds since
	 * showConnecting, and b times out at 30.
	 */
	float connectTimer = -1;

	/**
	 * Stays null unless load or onConnectionFinished builds it for a player whose real game count
	 * is 1.
	 */
	BorderOverlay tutorialOverlay = null;

	public MainMenuScene() {
		
	}

	/**
	 * Runs its checks in a fixed order. The medal step can end a connection attempt early, which
	 * leaves connectTimer at -1, so the timeout step below is skipped in the same call.
	 */
	@Override
	protected void b(float pSecondsElapsed) {
		super.b(pSecondsElapsed);
		OnlinePlayer player = OnlinePlayer.getInstance();

		// A negative tournament id skips the countdown, and the digit labels keep whatever they
		// last showed.
		if(player.getTournamentId() >= 0) {
			double timeLeft = player.getTournamentTimeLeft();
			this.updateCountdown(timeLeft);
		}
		
		// consumeChangedFlag is not called at all while rankPanel is null; when it returns true,
		// the panel refreshes its buttons.
		if(this.rankPanel != null) {
			if(RequestTimers.getInstance().consumeChangedFlag()) {
				rankPanel.refreshButtons();
			}
		}

		// Acts only in the two mismatched cases: load state 1 while y() is true, or any other
		// state while y() is false. So the log line and energyBar.refresh run only then.
		if(player.getLoadState() == 1
				&& facebookLoginButton.y()) {
			a.d("hide loginFacebookButton");
			facebookLoginButton.c(false);
			energyBar.refresh();
		}else
			if(player.getLoadState() != 1
					&& !facebookLoginButton.y()) {
				a.d("show loginFacebookButton");
				facebookLoginButton.c(true);
				energyBar.refresh();
			}
		
		// A place of 1 or more opens a result scene: place 2 gives GRAT_GOT_MEDAL with medal set
		// to 2, and place 7 gives GRAT_DIDNT_GET_MEDAL with weeklyPosition set to 7. A place of 0
		// or less does nothing. Any running connection attempt is finished first, which closes its
		// progress display before the switch.
		int place = player.consumeMedalPlace();
		if(place >= 1) {
			if(connectTimer >= 0)
				this.onConnectionFinished();
			JSONObject data = new JSONObject();
			if(place <= 3) {
				try {
					data.put("medal", place);
					SceneManager.getInstance().showSceneWithData(SceneType.GRAT_GOT_MEDAL, data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}else {
				try {
					data.put("weeklyPosition", place);
					SceneManager.getInstance().showSceneWithData(SceneType.GRAT_DIDNT_GET_MEDAL, data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Timeout example: at 0.02 seconds per call the timer reaches 30 after 1500 calls. A load
		// state of 1 ends the attempt sooner, and onConnectionFinished resets the timer to -1, so
		// this block then stops running.
		if(connectTimer >= 0) {
			connectTimer += pSecondsElapsed;
			if(connectTimer >= 30.0f || 
					OnlinePlayer.getInstance().getLoadState() == 1) {
				this.onConnectionFinished();
			}
		}
	}

	// Splits the remaining time (less than a week) into the displayed digits.
	private void updateCountdown(double timeLeft) {
		// Nothing is updated for zero or negative time, nor for a week (604800 seconds) or more,
		// so days stays within 0 to 6.
		if(timeLeft <= 0.0)
			return;
		if(timeLeft >= 60.0 * 60.0 * 24.0 * 7.0)
			return;
		// Example: 93784 seconds gives 1 day, leaving 7384; then 2 hours, leaving 184; then 3
		// minutes, leaving 4; then 4 seconds. The digits written are 1, 0 2, 0 3 and 0 4.
		final int days = (int) (timeLeft / (60.0 * 60.0 * 24.0));
		timeLeft -= days * 60.0 * 60.0 * 24.0;
		final int hours = (int) (timeLeft / (60.0 * 60.0));
		timeLeft -= hours * 60.0 * 60.0;
		final int minutes = (int) (timeLeft / (60));
		timeLeft -= minutes * 60.0;
		final int seconds = (int) timeLeft;

		// Only dayOnesLabel is rewritten, because under a week the day count is a single digit.
		if(dayValue != days) {
			dayValue = days;
			dayOnesLabel.a(String.valueOf(dayValue));
		}
		final int hourTensValue2 = hours / 10;
		if(hourTensValue != hourTensValue2) {
			hourTensValue = hourTensValue2;
			hourTensLabel.a(String.valueOf(hourTensValue));
		}

		final int hourOnesValue2 = hours % 10;
		if(hourOnesValue != hourOnesValue2) {
			hourOnesValue = hourOnesValue2;
			hourOnesLabel.a(String.valueOf(hourOnesValue));
		}

		final int minuteTensValue2 = minutes / 10;
		if(minuteTensValue != minuteTensValue2) {
			minuteTensValue = minuteTensValue2;
			minuteTensLabel.a(String.valueOf(minuteTensValue));
		}

		final int minuteOnesValue2 = minutes % 10;
		if(minuteOnesValue != minuteOnesValue2) {
			minuteOnesValue = minuteOnesValue2;
			minuteOnesLabel.a(String.valueOf(minuteOnesValue));
		}

		final int secondTensValue2 = seconds / 10;
		if(secondTensValue != secondTensValue2) {
			secondTensValue = secondTensValue2;
			secondTensLabel.a(String.valueOf(secondTensValue));
		}

		final int secondOnesValue2 = seconds % 10;
		if(secondOnesValue != secondOnesValue2) {
			secondOnesValue = secondOnesValue2;
			secondOnesLabel.a(String.valueOf(secondOnesValue));
		}

	}
	
	@Override
	public void load(){
		textFactory = LocalizedText.getInstance();
		this.c(backgroundLayer);
		this.c(contentLayer);
		
		i background = 
				activity.createSprite(0, 0, "gfx/mainmenu_background.png");
		backgroundLayer.c(background);
		
		energyBar = new EnergyBar(this);
		energyBar.b(255, 9);
		contentLayer.c(energyBar);
		
		coinCounter = new CoinCounter(this);
		coinCounter.b(29, 9);
		contentLayer.c(coinCounter);
		
		rankPanel = new LeaderBoardLayer(this);
		rankPanel.b(6, 74);
		contentLayer.c(rankPanel);
		
		// rankPanel receives the leaderboard data callbacks from here until onExit clears the
		// listener.
		LeaderBoardData.getInstance().setListener(rankPanel);
		
		this.a(rankPanel);
		int yFacebookLoginButton = 572;
		
		this.facebookLoginButton = new MenuButton(
				58, yFacebookLoginButton, 
				activity.loadTextureRegion(
						"gfx/leader_board_long_button_background.png"), 
				activity.J(), 
				new FacebookLoginListener(MainMenuScene.this));

		this.a(facebookLoginButton);
		contentLayer.c(facebookLoginButton);
		
		i leaderboardLogo = activity.createSprite(
				90, 14, "gfx/facebook_small_icon.png");
		facebookLoginButton.c(leaderboardLogo);
		
		b_2 text = LocalizedText.getInstance().createText(
				"LOG_IN", 140.0f, 16, 0.23137255f, 0.14117648f, 0.08627451f);
		facebookLoginButton.c(text);		
		
		// The initial c flag follows the same load-state-1 rule that b and onConnectionFinished
		// apply later.
		if(OnlinePlayer.getInstance().getLoadState() == 1) {
			a.d("hide loginFacebookButton");
			facebookLoginButton.c(false);
		}else {
			
			a.d("show loginFacebookButton");
			facebookLoginButton.c(true);
		}

		
		howToPlayButton = new MenuButton(
				29, 62, 
				activity.loadTextureRegion("gfx/how_to_play_button_background.png"), 
				activity.J(), 
				new HowToPlayListener(MainMenuScene.this));
		this.a(howToPlayButton);
		contentLayer.c(howToPlayButton);
		
		b_2 howToPlayShadow = 
				textFactory.createText("HOWTOPLAY", 18, 16, 1.0f, 1.0f, 1.0f);
		howToPlayButton.c(howToPlayShadow);
		b_2 howToPlay = 
				textFactory.createText("HOWTOPLAY", 17, 15, 0.23137255f, 0.14117648f, 0.08627451f);
		howToPlayButton.c(howToPlay);

		
		playButton = new MenuButton(
				138, 652, 
				activity.loadTextureRegion("gfx/play_button.png"), 
				activity.J(), 
				new PlayButtonListener2(MainMenuScene.this));
		this.a(playButton);
		contentLayer.c(playButton);
		
		// Both START texts are placed with the same arithmetic on the play button's size, and this
		// first one is offset one unit further on each axis than the second.
		b_2 startText =
				LocalizedText.getInstance().createText("START", 
						playButton.g() / 2.0f, playButton.j() / 2.0f, 0.9882353f, 0.7058824f, 0.32156864f);
		playButton.c(startText);
		startText.b(
				startText.H() - startText.g() / 2.0f + 1, 
				startText.I() - startText.j() / 2.0f + 1);

		b_2 startTextHighlight =
				LocalizedText.getInstance().createText("START", 
						playButton.g() / 2.0f, playButton.j() / 2.0f, 0.23137255f, 0.14117648f, 0.08627451f);
		playButton.c(startTextHighlight);
		startTextHighlight.b(
				startTextHighlight.H() - startTextHighlight.g() / 2.0f, 
				startTextHighlight.I() - startTextHighlight.j() / 2.0f);

		
		soundOnButton = new MenuButton(
				50, 660, 
				activity.loadTextureRegion("gfx/sound_button_on.png"), 
				activity.J(), 
				new SoundOnListener(MainMenuScene.this));
		this.a(soundOnButton);
		contentLayer.c(soundOnButton);
		
		soundOffButton = new MenuButton(
				50, 660, 
				activity.loadTextureRegion("gfx/sound_button_off.png"), 
				activity.J(), 
				new SoundOffListener(MainMenuScene.this));
		this.a(soundOffButton);
		contentLayer.c(soundOffButton);
		

		// The sound button pair is chosen from N().a(): exactly 0.0f selects soundOffButton, and
		// any other value selects soundOnButton. SoundOnListener and SoundOffListener later swap
		// the pair.
		if(activity.N().a() == 0.0f) {
			soundOffButton.c(true);
			soundOnButton.c(false);
		}else {
			soundOffButton.c(false);
			soundOnButton.c(true);
		}

		inboxEmptyButton = activity.createSprite(
				375, 660, "gfx/inbox_button_empty.png");
		contentLayer.c(inboxEmptyButton);
		
		inboxNewButton = new MenuButton(
				375, 660, 
				activity.loadTextureRegion("gfx/inbox_button_new.png"), 
				activity.J(), 
				new InboxButtonListener(MainMenuScene.this));
		this.a(inboxNewButton);
		contentLayer.c(inboxNewButton);
		
		
		// The initial inbox state comes from hasPendingRequests; afterwards
		// onPendingRequestsChanged only ever switches to the new-request button.
		if(RequestManager.getInstance().hasPendingRequests()) {
			inboxNewButton.c(true);
			inboxEmptyButton.c(false);
		}else {
			inboxNewButton.c(false);
			inboxEmptyButton.c(true);
		}

		// All eight digit labels start from the same text key; updateCountdown later writes every
		// one of them except dayTensLabel.
		this.dayTensLabel = 
				textFactory.createText("LEADER_BOARD_TIME_VAR", 
						263, 129, 0.08235294f, 0.12156863f, 0.21960784f); 
		contentLayer.c(dayTensLabel);
		this.dayOnesLabel = 
				textFactory.createText("LEADER_BOARD_TIME_VAR", 
						279, 129, 0.08235294f, 0.12156863f, 0.21960784f);
		contentLayer.c(dayOnesLabel);
		
		this.hourTensLabel = 
				textFactory.createText("LEADER_BOARD_TIME_VAR", 
						309, 129, 0.08235294f, 0.12156863f, 0.21960784f);
		contentLayer.c(hourTensLabel);
		this.hourOnesLabel = 
				textFactory.createText("LEADER_BOARD_TIME_VAR", 
						325, 129, 0.08235294f, 0.12156863f, 0.21960784f); 
		contentLayer.c(hourOnesLabel);
		
		this.minuteTensLabel = 
				textFactory.createText("LEADER_BOARD_TIME_VAR", 
						355, 129, 0.08235294f, 0.12156863f, 0.21960784f);
		contentLayer.c(minuteTensLabel);
		this.minuteOnesLabel = 
				textFactory.createText("LEADER_BOARD_TIME_VAR", 
						371, 129, 0.08235294f, 0.12156863f, 0.21960784f);
		contentLayer.c(minuteOnesLabel);
		
		this.secondTensLabel = 
				textFactory.createText("LEADER_BOARD_TIME_VAR", 
						401, 129, 0.08235294f, 0.12156863f, 0.21960784f);
		contentLayer.c(secondTensLabel);
		this.secondOnesLabel = 
				textFactory.createText("LEADER_BOARD_TIME_VAR", 
						417, 129, 0.08235294f, 0.12156863f, 0.21960784f);
		contentLayer.c(secondOnesLabel);

		b_2 leaderBoardTitle = 
				textFactory.createText("LEADER_BOARD_TITLE_TOP", 
						149, 119, 1.0f, 1.0f, 1.0f);
		contentLayer.c(leaderBoardTitle);
		leaderBoardTitle.c(
				leaderBoardTitle.H() - 
				leaderBoardTitle.g() / 2.0f);
		
		leaderBoardTitle = 
				textFactory.createText("LEADER_BOARD_TITLE_BOTTOM", 
						149, 144, 1.0f, 1.0f, 1.0f);
		contentLayer.c(leaderBoardTitle);
		leaderBoardTitle.c(
				leaderBoardTitle.H() - 
				leaderBoardTitle.g() / 2.0f);

		b_2 leaderBoardDayTitle = 
				textFactory.createText("LEADER_BOARD_DAY", 
						276, 156, 1.0f, 1.0f, 1.0f);
		contentLayer.c(leaderBoardDayTitle);
		leaderBoardDayTitle.c(
				leaderBoardDayTitle.H() - 
				leaderBoardDayTitle.g() / 2.0f);

		b_2 leaderBoardHourTitle = 
				textFactory.createText("LEADER_BOARD_HOUR", 
						323, 156, 1.0f, 1.0f, 1.0f);
		contentLayer.c(leaderBoardHourTitle);
		leaderBoardHourTitle.c(
				leaderBoardHourTitle.H() - 
				leaderBoardHourTitle.g() / 2.0f);

		b_2 leaderBoardMinuteTitle = 
				textFactory.createText("LEADER_BOARD_MINUTE", 
						369, 156, 1.0f, 1.0f, 1.0f);
		contentLayer.c(leaderBoardMinuteTitle);
		leaderBoardMinuteTitle.c(
				leaderBoardMinuteTitle.H() - 
				leaderBoardMinuteTitle.g() / 2.0f);

		b_2 leaderBoardSecondTitle = 
				textFactory.createText("LEADER_BOARD_SECOND", 
						414, 156, 1.0f, 1.0f, 1.0f);
		contentLayer.c(leaderBoardSecondTitle);
		leaderBoardSecondTitle.c(
				leaderBoardSecondTitle.H() - 
				leaderBoardSecondTitle.g() / 2.0f);

		// Registers this scene for onPendingRequestsChanged; onExit passes null to remove it.
		RequestManager.getInstance().setListener(this);
		
		// First real game: highlight the play button with the tutorial text.
		if(OnlinePlayer.getInstance().getRealGameCount() == 1) {
			// The five tutorial lines below sit 25 units apart on a background sprite held by this
			// overlay.
			tutorialOverlay = new BorderOverlay(480, 800, 
					playButton.H(), 
					playButton.I(), 
					playButton.H() + playButton.g(), 
					playButton.I() + playButton.j());
			c(tutorialOverlay);

			i tutorialBackground = 
					activity.createSprite(80, 250, "gfx/tutorial_background.png");
			this.tutorialOverlay.c(tutorialBackground);
			
			b_2 text1 = 
					LocalizedText.getInstance().createText("TUTORIAL_1_0_0", 
							10, 10, 0.23137255f, 0.14117648f, 0.08627451f);
			tutorialBackground.c(text1);
			b_2 text2 = 
					LocalizedText.getInstance().createText("TUTORIAL_1_0_1", 
							10, 35, 0.23137255f, 0.14117648f, 0.08627451f);
			tutorialBackground.c(text2);
			b_2 text3 = 
					LocalizedText.getInstance().createText("TUTORIAL_1_0_2", 
							10, 60, 0.23137255f, 0.14117648f, 0.08627451f);
			tutorialBackground.c(text3);
			b_2 text4 = 
					LocalizedText.getInstance().createText("TUTORIAL_1_0_3", 
							10, 85, 0.23137255f, 0.14117648f, 0.08627451f);
			tutorialBackground.c(text4);
			b_2 text5 = 
					LocalizedText.getInstance().createText("TUTORIAL_1_0_4", 
							10, 110, 0.23137255f, 0.14117648f, 0.08627451f);
			tutorialBackground.c(text5);
			
		}
	}

	/**
	 * While a connection attempt is pending, every touch returns false without reaching the
	 * superclass handler.
	 */
	@Override
	public boolean a_(org.andengine.input.a.a_2 pSceneTouchEvent) {
		
		if(isConnecting)
			return false;
		
		return super.a_(pSceneTouchEvent);
	}
	
	@Override
	public void onEnter() {
	}

	/**
	 * Passes null to the four listener setters that this scene's objects were registered with; the
	 * leaderboard and request ones were set in load.
	 */
	@Override
	public void onExit() {
		LeaderBoardData.getInstance().setListener(null);
		OnlinePlayer.getInstance().setCoinListener(null);
		OnlinePlayer.getInstance().setEnergyListener(null);
		RequestManager.getInstance().setListener(null);
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onDispose() {
	}

	/**
	 * Called through PendingChangeListener after load registered this scene; it only switches to
	 * the new-request button and never back.
	 */
	@Override
	public void onPendingRequestsChanged() {
		inboxNewButton.c(true);
		inboxEmptyButton.c(false);
	}
	
	/**
	 * Setting connectTimer to 0 arms the 30-second timeout in b, and isConnecting blocks touches
	 * until onConnectionFinished.
	 */
	public void showConnecting() {
		this.isConnecting = true;
		activity.showProgress(textFactory.getText("CONNECTING"));
		this.connectTimer = 0;
	}

	/**
	 * Ends a connection attempt, whether reached from the timeout in b or from the medal step. It
	 * clears the connecting state and sets the login button by the load-state-1 rule. It shows the
	 * cannot-connect message when that state was not reached.
	 */
	public void onConnectionFinished() {
		isConnecting = false;			
		activity.hideProgress();
		connectTimer  = -1;
		if(OnlinePlayer.getInstance().getLoadState() == 1) {
			a.d("hide loginFacebookButton");
			facebookLoginButton.c(false);	
		}else {
			a.d("show loginFacebookButton");
			facebookLoginButton.c(true);	
			
			activity.showMessage(
					LocalizedText.getInstance().getText("ERROR"), 
					LocalizedText.getInstance().getText("CANNOT_CONNECT_SERVER"), 
					LocalizedText.getInstance().getText("OKK"));
		}

		// With exactly one real game and no overlay yet, a bare overlay is built, without the
		// background and text lines that load adds. With more games, an existing overlay is passed
		// to d.
		if(OnlinePlayer.getInstance().getRealGameCount() == 1
				&& tutorialOverlay == null) {
			tutorialOverlay = new BorderOverlay(480, 800, 
					playButton.H(), 
					playButton.I(), 
					playButton.H() + playButton.g(), 
					playButton.I() + playButton.j());
			c(tutorialOverlay);

		}else if(OnlinePlayer.getInstance().getRealGameCount() > 1
				&& tutorialOverlay != null) {
			d(tutorialOverlay);
		}

	}

}
