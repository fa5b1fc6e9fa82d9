/*
 * Builds the won-challenge screen from two LeaderBoardData entries: the player's own and the one
 * right after it. Each appears in its own slot with rank, formatted score, avatar and name.
 * Entries with a uid have their avatar and name fetched from the Facebook Graph API by the four
 * callback classes. Those callbacks attach to playerSlot or friendSlot and use font, so both slots
 * and the font are set before any request is sent. Buttons keep c(false) until
 * WonChallengeFlareListener, attached to the title's ak modifier, picks which get c(true), and
 * onDispose calls font.j().
 */
package com.raldavo.dragonpop;

import android.graphics.Typeface;
import android.os.Bundle;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;

import java.text.DecimalFormat;

import org.andengine.c.g.b_2;
import org.andengine.f.m_2;
import org.json.JSONException;
import org.json.JSONObject;

public class WonChallengeScene extends StatefulScene {
	
	org.andengine.c.a_2 backgroundLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 buttonLayer = new org.andengine.c.a_2();
	
	MenuButton publishButton;
	MenuButton skipButton;
	MenuButton okButton;
	
	org.andengine.c.f.i playerSlot;
	org.andengine.c.f.i friendSlot;
	
	/**
	 * Fields for the player's own entry. Name and image stay empty when a uid is present, because
	 * the Graph API callbacks supply them.
	 */
	String topName;
	String topUid;
	String topImageUrl;
	String topRank;
	long topScore;
	
	/**
	 * Fields for the entry after the player's. secondUid also decides whether publishing is
	 * offered and becomes the feed post's "to" value.
	 */
	String secondName;
	String secondUid;
	String secondImageUrl;
	String secondRank;
	long secondScore;
	
	org.andengine.opengl.b.e font;
	
	/**
	 * Groups digits by thousands with the default locale's separator and always shows at least one
	 * digit, so 1234567 gives 1,234,567 and 0 gives 0.
	 */
	DecimalFormat scoreFormat = new DecimalFormat("###,###,###,##0"); 
	
	@Override
	public void load() {
	    // A 256 by 256 font from the bold default typeface at size 24. font.i() follows right
	    // away, and onDispose calls font.j() on the same object.
	    font = org.andengine.opengl.b.f.a
	            (FacebookGameActivity.getInstance().L(), FacebookGameActivity.getInstance().K(), 256, 256,
	                    Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 24, org.andengine.f.f.a_2.q.g());
	    
	    font.i();
	    
		c(backgroundLayer);
		c(buttonLayer);
		
		int selfIndex;
		
		JSONObject playerData;
		JSONObject friendData;
		
		LeaderBoardData leaderBoardData = LeaderBoardData.getInstance();
		selfIndex = leaderBoardData.getSelfIndex();
		
		playerData = leaderBoardData.getEntry(selfIndex);
		// Ranks are 1-based: with selfIndex 0, topRank is "1" and secondRank is "2" when
		// secondScore is above zero.
		friendData = leaderBoardData.getEntry(selfIndex+1);
	
		try {
			// optLong and optString fall back to 0 and an empty string, so a missing uid selects
			// the stored name and imgurl branch, where getString throws if those keys are absent.
			topScore = playerData.optLong("weekly_score");
			topRank = String.valueOf(selfIndex+1);
			topUid = playerData.optString("uid");
			if (topUid.length()>0)
			{
				topName = "";
				topImageUrl = "";
			}
			else
			{
				topName = playerData.getString("name");
				topImageUrl = playerData.getString("imgurl");
			}
			
			secondScore = friendData.optLong("weekly_score");
			if (secondScore > 0) // no rank is shown for an entry without a score
				secondRank = String.valueOf(selfIndex+2);
			else
				secondRank = "";
			secondUid = friendData.optString("uid");
			if (secondUid.length()>0)
			{
				secondName = "";
				secondImageUrl = "";
			}
			else
			{
				secondName = friendData.getString("name");
				secondImageUrl = friendData.getString("imgurl");
			}
		}
		catch(JSONException e) {
			e.printStackTrace();
		}
		
		org.andengine.c.f.i background = activity.createSprite(0, 0, "gfx/grat_background.png");
		backgroundLayer.c(background);
		
		float above = 360;
		
		org.andengine.c.f.i title = activity.createSprite(15, above+0, "gfx/won_challenge_title.png");
		
		backgroundLayer.c(title);
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		title.a(770, 771);
		title.v(0);
		title.a(new org.andengine.c.a.n(0.84f));
		title.a(new org.andengine.c.a.y(0.84f,560,160));
		title.a(new org.andengine.c.a.ak(0.84f,0,1, new WonChallengeFlareListener(this)));
		
		// above - 39 is 321, the same value as the last argument of the y modifier below.
		friendSlot = activity.createSprite(257, above-39, "gfx/won_challenge_slot_friend.png");
		buttonLayer.c(friendSlot); 
		friendSlot.a(new org.andengine.c.a.y(0.42f,224,321));
		
		b_2 slotText = LocalizedText.getInstance().createText("WON_CHALLENGE_POSITION_VAR", 36, 40, 1,1,1);
		friendSlot.c(slotText);
		slotText.a(secondRank);
		// x becomes 36 minus half of slotText.g(), for example 26 when g() is 20. The player slot
		// below uses 45 and 105 where this slot uses 36 and 96.
		slotText.c(36-slotText.g()/2);
		
		b_2 scoreText = LocalizedText.getInstance().createText("WON_CHALLENGE_SCORE_VAR", 36, 140, 1,241f/255f,1);
		friendSlot.c(scoreText);
		scoreText.a(scoreFormat.format(secondScore));
		scoreText.c(96 - scoreText.g()/2);
		
		// With a uid, avatar and name are requested from graph.facebook.com. FriendAvatarCallback
		// accepts only the listed image content types, and both callbacks attach to friendSlot,
		// which is already set by this point.
		if (secondUid.length()>0)
		{
			String types[] = {"image/png", "image/jpeg", "image/jpg"};

			FacebookGameActivity.getInstance().getHelper().get("https://graph.facebook.com/"+secondUid+"/picture?type=square", new FriendAvatarCallback(WonChallengeScene.this,types));
			FacebookGameActivity.getInstance().getHelper().get("https://graph.facebook.com/"+secondUid+"/?fields=name", new FriendNameCallback2(WonChallengeScene.this));
		}
		else
		{
			// Without a uid, secondImageUrl serves directly as the createSprite asset path, and
			// secondName is shortened the same way FriendNameCallback2 does it.
			org.andengine.c.f.i friendAvatar = activity.createSprite(72, 50, secondImageUrl);
			friendSlot.c(friendAvatar);
			
		    b_2 uName = new b_2(0, 0, font, secondName,
		            new org.andengine.c.g.c(m_2.CENTER),
		                    DragonPopActivity.getInstance().J());
		    while (uName.g() >= 125)
		    {
		        uName.a(uName.t().subSequence(0, uName.t().length() - 2));
		    }
		    friendSlot.c(uName);
		    uName.b(98-uName.g()/2, 110);
		}
	    
		
		playerSlot = activity.createSprite(480, 224, "gfx/won_challenge_slot.png");
		buttonLayer.c(playerSlot); 
		playerSlot.a(new org.andengine.c.a.x(0.84f,480,52));
		
		slotText = LocalizedText.getInstance().createText("WON_CHALLENGE_POSITION_VAR", 36, 40, 1,1,1);
		playerSlot.c(slotText);
		slotText.a(topRank);
		slotText.c(45-slotText.g()/2);
		
		scoreText = LocalizedText.getInstance().createText("WON_CHALLENGE_SCORE_VAR", 36, 140, 1,241f/255f,1);
		playerSlot.c(scoreText);
		scoreText.a(scoreFormat.format(topScore));
		scoreText.c(105 - scoreText.g()/2);
		
	    // Same split as the friend slot, using the player callbacks. The stored name here is
	    // placed at 106 minus half of g(), while PlayerNameCallback uses 96.
	    if (topUid.length() > 0)
	    {
	        String types[] = {"image/png", "image/jpeg", "image/jpg"};

	        FacebookGameActivity.getInstance().getHelper().get("https://graph.facebook.com/"+topUid+"/picture?type=square", new PlayerAvatarCallback(WonChallengeScene.this, types));
	        FacebookGameActivity.getInstance().getHelper().get("https://graph.facebook.com/"+topUid+"/?fields=name", new PlayerNameCallback(WonChallengeScene.this));
	    }
	    else
	    {
	        org.andengine.c.f.i playerAvatar = activity.createSprite(80, 50, topImageUrl);
	        playerSlot.c(playerAvatar);
	        
	        b_2 uName = new b_2(0, 0, font, topName,
	                new org.andengine.c.g.c(m_2.CENTER),
	                        DragonPopActivity.getInstance().J());
	        while (uName.g() >= 125)
	        {
	            uName.a(uName.t().subSequence(0, uName.t().length() - 2));
	        }
	        playerSlot.c(uName);
	        uName.b(106-uName.g()/2, 110);
	    }
	    
		skipButton = new MenuButton(240+8, 533, activity.loadTextureRegion("gfx/skip_button_background.png"), activity.J(), new WonSkipButtonListener(WonChallengeScene.this));
		a(skipButton);
		buttonLayer.c(skipButton);
		
		// Labels are built as in ItemUnlockScene: a shadow copy offset by +1 on both axes, then
		// the main copy from the same key.
		b_2 shadow = LocalizedText.getInstance().createText("SK", skipButton.g()/2, skipButton.j()/2, 146f/255f, 148f/255f, 151f/255f);
		skipButton.c(shadow);
		shadow.b(shadow.H() - shadow.g()/2+1, shadow.I() - shadow.j()/2+1);
		b_2 skipText = LocalizedText.getInstance().createText("SK", skipButton.g()/2, skipButton.j()/2, 59f/255f, 35f/255f, 20f/255f);
		skipButton.c(skipText); 
		skipText.b(skipText.H() - skipText.g()/2, skipText.I() - skipText.j()/2);
		
		// This button posts the challenge story through AcceptButtonListener.
		publishButton = new MenuButton(98, 533, activity.loadTextureRegion("gfx/publish_button_background.png"), activity.J(), new AcceptButtonListener(WonChallengeScene.this));
		a(publishButton);
		buttonLayer.c(publishButton);
		
		shadow = LocalizedText.getInstance().createText("PB", publishButton.g()/2, publishButton.j()/2, 0f/255f, 104f/255f, 56f/255f);
		publishButton.c(shadow);
		shadow.b(shadow.H() - shadow.g()/2+1, shadow.I() - shadow.j()/2+1);
		b_2 pubText = LocalizedText.getInstance().createText("PB", publishButton.g()/2, publishButton.j()/2, 1,1,1);
		publishButton.c(pubText); 
		pubText.b(pubText.H() - pubText.g()/2, pubText.I() - pubText.j()/2);
		
		// OK reuses the publish background and routes touches to ReturnButtonListener; its x is
		// then set to 240 minus half of okButton.g().
		okButton = new MenuButton(50, 533, activity.loadTextureRegion("gfx/publish_button_background.png"), activity.J(), new ReturnButtonListener(WonChallengeScene.this));
		a(okButton);
		buttonLayer.c(okButton);
		okButton.c(240-okButton.g()/2);
		
		shadow = LocalizedText.getInstance().createText("OKK", okButton.g()/2, okButton.j()/2, 0f/255f, 104f/255f, 56f/255f);
		okButton.c(shadow);
		shadow.b(shadow.H() - shadow.g()/2+1, shadow.I() - shadow.j()/2+1);
		b_2 okText = LocalizedText.getInstance().createText("OKK", okButton.g()/2, okButton.j()/2, 1,1,1);
		okButton.c(okText); 
		okText.b(okText.H() - okText.g()/2, okText.I() - okText.j()/2);

		// These stay at c(false) until WonChallengeFlareListener.a() runs. It reads all three
		// fields, so they must be assigned before the title's ak modifier calls it.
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
		// font is assigned only in load, so this relies on load having run first.
		font.j();
	}

	/**
	 * Feed dialog parameters for the won-challenge story. "to" carries secondUid, so the Facebook
	 * feed dialog targets that user's timeline, and the picture URL is Config.imagesUrl plus the
	 * GameConfig "won_challenge_wallpost" entry.
	 */
	Bundle buildWonFeedBundle()
	{
		Bundle params = new Bundle();
		params.putString("name", Config.appName);
		params.putString("link", Config.facebookAppUrl);
		params.putString("to", secondUid);
		params.putString("caption", LocalizedText.getInstance().getText("I_WON_CHALLENGE"));
		
		String text = LocalizedText.getInstance().getText("MY_HIGHSCORE_BETTER");
		params.putString("description", text);
		params.putString("picture", Config.imagesUrl+GameConfig.instance.getString("won_challenge_wallpost"));
	
		return params;
	}
	
	void postWonFeedDialog()
	{
		// The dialog work goes to activity.runOnUiThread inside FeedDialogRunnable instead of
		// running on the caller's thread.
		activity.runOnUiThread(new FeedDialogRunnable(this));
	}
}
