/*
 * Builds one leaderboard row. slotLayer holds the row's background button and optional side
 * button, and contentLayer holds the score, rank text and medal. The constructor stores the player
 * stats, adds the formatted score, builds the side button if asked, then calls refreshSendButton
 * and starts the picture and name requests, whose callbacks finish asynchronously. setRank must
 * run before setContentVisible or showButtons, which dereference slotButton. The side button
 * drives gift sending through sendState, while a Timer running a GameTimerTask each second
 * accompanies the countdown that updateCounter ends.
 */
package com.raldavo.dragonpop;

import android.graphics.Rect;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;

import java.text.DecimalFormat;
import java.util.Timer;

import org.andengine.c.g.b_2;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardEntry extends org.andengine.c.a_2
{
	String userId = "";
	String userName;
	String pictureUrl = "";
	b_2 nameLabel;
	b_2 rankLabel;
	
	org.andengine.c.a_2 slotLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 contentLayer = new org.andengine.c.a_2();
	
	private org.andengine.c.f.i medal = null;
	private MenuButton slotButton = null;
	protected MenuButton sideButton = null;
	private org.andengine.c.f.i sendSymbol = null;
	/**
	 * 0 means no gift timer exists for userId and 1 means one does; only refreshSendButton sets
	 * it, and toggleCounter branches on it.
	 */
	int sendState = 0;
	private b_2 counterLabel = null;
	
	/**
	 * The timer is non-null while a countdown runs, and toggleCounter uses that to tell a first
	 * tap from later ones.
	 */
	private GameTimerTask counterTask = null;
	private Timer timer = null;
	
	private MainMenuScene scene;
	
	long score;
	int rank;
	long highScore;
	int maxPop;
	long numOfGame;
	long goldEggs;
	long silverEggs;
	long bronzeEggs;	
	double averageScore;
	
	/**
	 * Shared as the touch bounds for the side button and every slot button that setRank creates.
	 */
	private Rect bounds;
	org.andengine.c.a_2 scoreHolder;
	
	public LeaderboardEntry (MainMenuScene scene, Rect bounds, String userId, long score, double averageScore, int rank, long highScore, int maxPop, long numOfGame, long goldEggs, long silverEggs, long bronzeEggs, boolean showSideButton)
	{
		this.scene = scene;
		this.userId = userId;
		this.score = score;
		this.rank = rank;
		
		this.highScore = highScore;
		this.maxPop = maxPop;
		this.numOfGame = numOfGame;
		this.goldEggs = goldEggs;
		this.silverEggs = silverEggs;
		this.bronzeEggs = bronzeEggs;	
		
		this.averageScore = averageScore;
		this.bounds = bounds;
		
		c (slotLayer);
		c (contentLayer);

		{
			scoreHolder = new org.andengine.c.a_2();
			contentLayer.c(scoreHolder);
			scoreHolder.b (62, 18);
			
			// The pattern groups thousands, so 1234567 becomes "1,234,567" and 0 stays "0".
			DecimalFormat format = new DecimalFormat ("###,###,###,##0");
			b_2 label = LocalizedText.getInstance().createText ("LEADER_BOARD_SCORE_VAR", 0.0f, 0.0f, 21.0f/255.0f, 31.0f/255.0f, 56.0f/255.0f);
			contentLayer.c(label);
			label.a (format.format (score));
			label.b (192 - label.g() / 2.0f, 50.0f);
		}

		if (showSideButton)
		{
			FacebookGameActivity activity = DragonPopActivity.getInstance();
			sideButton = new MenuButton (282, 0, activity.loadTextureRegion ("gfx/leader_board_button_background.png"), DragonPopActivity.getInstance().J(), new LeaderboardSideButtonListener(this));
			slotLayer.c (sideButton);
			scene.a(sideButton);
			sideButton.setTouchBounds (bounds);
		}
		
		refreshSendButton();
		loadPicture();
		loadName();
	}
	
	/**
	 * org.json rejects NaN or infinite doubles with a JSONException, so such an averageScore skips
	 * the PROFILE scene and only prints the trace. The keys for egg counts are singular.
	 */
	void showProfile()
	{
		JSONObject data = new JSONObject();
		try
		{				
			data.put ("uid", userId);		
			data.put ("highScore", highScore);
			data.put ("maxPop", maxPop);
			data.put ("averageScore", averageScore);
			data.put ("numOfGame", numOfGame);
			data.put ("goldEgg", goldEggs);
			data.put ("silverEgg", silverEggs);
			data.put ("bronzeEgg", bronzeEggs);
			
			SceneManager.getInstance().showSceneWithData (SceneType.PROFILE, data);
		}
		catch (JSONException e) 
		{ 
			e.printStackTrace();
		}
	}
	
	/**
	 * Discards any earlier medal and slot button first, so the method can be called again for a
	 * new rank. Ranks 3 and below get the winner background and ProfileButtonListener, and ranks 1
	 * to 3 also get a medal; any other rank gets the normal background, ProfileButtonAltListener
	 * and a "#rank" label, so rank 7 shows "#7" at (12, 36).
	 */
	public void setRank (int rank)
	{
		if (medal != null)
		{
			medal.ag();
			medal = null;
		}
		if (slotButton != null)
		{
			scene.b(slotButton);
			slotButton.ag();
			slotButton = null;
		}

		FacebookGameActivity activity = DragonPopActivity.getInstance();
		
		if (rank <= 3)
		{
			slotButton = new MenuButton (0, 0, activity.loadTextureRegion ("gfx/leader_board_slot_winner_background.png"), activity.J(), new ProfileButtonListener(this));
			slotLayer.c (slotButton);
			
			if (rank == 1)
			{
				medal = activity.createSprite (9.0f, 15.5f, "gfx/leader_board_egg_gold.png");
				contentLayer.c (medal);
			}
			else if (rank == 2)
			{
				medal = activity.createSprite (9.0f, 15.5f, "gfx/leader_board_egg_silver.png");
				contentLayer.c (medal);
			}
			else if (rank == 3)
			{
				medal = activity.createSprite (9.0f, 15.5f, "gfx/leader_board_egg_bronze.png");
				contentLayer.c (medal);
			}			
					
		}
		else
		{
			slotButton = new MenuButton (0, 0, activity.loadTextureRegion ("gfx/leader_board_slot_normal_background.png"), activity.J(), new ProfileButtonAltListener(this));
			slotLayer.c (slotButton);
			
			if (rankLabel != null)
			{
				rankLabel.ag();
				rankLabel = null;
			}
			rankLabel = LocalizedText.getInstance().createText ("LEADER_BOARD_SCORE_VAR", 0, 0 , 21.0f/255.0f, 31.0f/255.0f, 56.0f/255.0f);
			contentLayer.c (rankLabel);
			rankLabel.a ("#" + rank);
			rankLabel.b (12, 36);
		}
		
		// Each new slot button starts out not swallowing touches, and setContentVisible changes
		// that later.
		scene.a(slotButton);
		slotButton.setSwallowTouches (false);
		slotButton.setTouchBounds (bounds);
		
	}
	
	/**
	 * Changes only the swallow-touches flag of each button; slotButton must already exist from
	 * setRank.
	 */
	public void setContentVisible (boolean enabled)
	{
		slotButton.setSwallowTouches (enabled);
		if (sideButton != null)
		{
			sideButton.setSwallowTouches (enabled);
		}
	}
	
	/**
	 * Requests the square profile picture for userId; AvatarImageCallback receives the result with
	 * the accepted MIME types.
	 */
	public void loadPicture()
	{
		String[] mimeTypes = new String[] { "image/png", "image/jpeg", "image/jpg" };
		
		FacebookGameActivity.getInstance().getHelper().get ("https://graph.facebook.com/" + userId + "/picture?type=square", new AvatarImageCallback(this, mimeTypes));
	}

	public void loadName()
	{
		FacebookGameActivity.getInstance().getHelper().get ("https://graph.facebook.com/" + userId + "/?fields=name", new FriendNameCallback(this));
	}
	
	/**
	 * With a non-empty userId this needs sideButton, so rows with an id must be built with
	 * showSideButton true. For an unsent gift, two SEND labels in different colors are stacked,
	 * the first one unit further in x and one further in y than the second.
	 */
	public void refreshSendButton()
	{
		if (sendSymbol != null)
		{
			sendSymbol.ag();
		}
		
		if (userId.length() > 0)
		{
			if (RequestTimers.getInstance().hasGiftTimerForUid (userId))
			{
				// Label it as sent
				sendSymbol = DragonPopActivity.getInstance().createSprite (18,18,"gfx/leader_board_sent_symbol.png");
				sendState = 1;
				
				if (counterLabel != null)
				{				
					if (counterLabel.y())
					{
						counterLabel.c (false);
						sendSymbol.c (true);						
					}
					else
					{
						counterLabel.c (true);						
						sendSymbol.c (false);
					}					
				}
			}
			else
			{
				// Label it as unsent
				sendSymbol = DragonPopActivity.getInstance().createSprite (20,16,"gfx/leader_board_energy_symbol.png");
				sendState = 0;				
			
				b_2 label = LocalizedText.getInstance().createText ("SEND", sendSymbol.g() / 2, 0.0f, 252.0f/255.0f, 180.0f/255.0f, 82.0f/255.0f);			
				sendSymbol.c (label);
				label.b (label.H() - label.g() / 2 + 1, 44);			
				
				b_2 label2 = LocalizedText.getInstance().createText ("SEND", sendSymbol.g() / 2, 0.0f, 59.0f/255.0f, 36.0f/255.0f, 22.0f/255.0f);			
				sendSymbol.c (label2);
				label2.b (label2.H() - label2.g() / 2, 43);
			}
		
			sideButton.c (sendSymbol);
		}
	}
	
	/**
	 * In state 0 a tap posts SendHeartRunnable to the UI thread. In state 1 the first tap creates
	 * or reuses the counter label, calls sendSymbol.c(false) and starts the timer with no delay
	 * and a 1000 ms period. Later taps only flip the label and symbol and leave the timer running.
	 * Any other state is ignored.
	 */
	void toggleCounter()
	{
		if (sendState == 0)
		{
			DragonPopActivity.getInstance().runOnUiThread(new SendHeartRunnable(this));
		}
		else if (sendState == 1)
		{
			if (timer == null)
			{
				if (counterLabel == null)
				{
					counterLabel = LocalizedText.getInstance().createText ("ENERGY_BUTTON_COUNTER", 14, 35, 59.0f/255.0f, 36.0f/255.0f, 22.0f/255.0f);
					sideButton.c (counterLabel);
				}
				else
				{
					counterLabel.c (true);
				}
				sendSymbol.c (false);
				
				timer = new Timer ("CounterUpdate");
				counterTask = new GameTimerTask(this);
				timer.schedule (counterTask, 0, 1000);
			}
			else
			{
				if (counterLabel.y())
				{
					counterLabel.c (false);
					sendSymbol.c (true);						
				}
				else
				{
					counterLabel.c (true);						
					sendSymbol.c (false);
				}					
			}				
		}		
	}
	
	/**
	 * For example, 754 seconds since the gift leaves 2846, which is 47 min 26 s and shows "47:26";
	 * 3595 leaves 5, which shows "00:05". A negative time stops the timer and rebuilds the send
	 * symbol.
	 */
	void updateCounter()
	{
		// Counts down the hour that must pass before another gift can be sent
		double time = RequestTimers.getInstance().getGiftTimeSince (userId);
		if (time >= 0.0f)
		{
			time = 60*60 - time;		
			int minutes = (int)(time/60);
			int seconds = (int)(time%60);
			
			String text = "";
			if (minutes >= 10)
			{
				text += minutes + ":";
			}
			else
			{
				text += "0" +minutes + ":";
			}
	
			if (seconds >= 10)
			{
				text += seconds;
			}
			else
			{
				text += "0" + seconds;
			}
			
			counterLabel.a (text);
		}
		else
		{
			timer.cancel();
			timer = null;
			counterTask = null;
			
			counterLabel.c (false);
			refreshSendButton();
		}
	}
	
	/**
	 * The request is recorded before the rebuild so that refreshSendButton can choose the sent
	 * symbol if RequestTimers now reports a timer for userId.
	 */
	void sendEnergy()
	{
		RequestTimers.getInstance().addGiftRequest (userId);
		refreshSendButton();
	}
	
	public void hideButtons()
	{
		if (slotButton != null)
		{
			scene.b(slotButton);
		}
		if (sideButton != null)
		{
			scene.b(sideButton);
		}
		// Only clearAll hides the buttons, when it discards the row, so its countdown stops too.
		if (timer != null)
		{
			timer.cancel();
		}
	}
	
	/**
	 * slotButton must already exist from setRank; the side button is reset only when the row has
	 * one.
	 */
	public void showButtons()
	{
		slotButton.reset();
		if (sideButton != null)
		{
			sideButton.reset();
		}
	}
}
