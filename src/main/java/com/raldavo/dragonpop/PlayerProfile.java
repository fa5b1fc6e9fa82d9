/*
 * Builds one leaderboard row for a player whose name and picture are known up front, so the name
 * label and picture are made in the constructor and the load hooks stay empty. buttonFunc picks
 * the side button: 0 feedback, 1 fan page, 2 problem report, and 3 a "YOU" button that opens this
 * profile; other values add none. showProfile packs the row's stats into JSON for the profile
 * scene.
 */
package com.raldavo.dragonpop;

import android.graphics.Rect;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;

import org.andengine.c.g.b_2;
import org.andengine.f.m_2;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerProfile extends LeaderboardEntry {
	/**
	 * Picture path kept for showProfile; the constructor also builds the picture sprite from the
	 * same value.
	 */
	String imageUrl;
	
	public PlayerProfile(MainMenuScene profileDisplayScene,Rect newBounds, String id, long score, double avgScore, int avgRank, long highScore, int maxPop, long numGames, long goldEggs,
			long silverEggs, long bronzeEggs, String imageURL, String name,int buttonFunc) {
		super(profileDisplayScene, newBounds, id, score, avgScore, avgRank, highScore, maxPop, numGames, goldEggs, silverEggs, bronzeEggs, false);
		
		this.imageUrl = imageURL;
		final FacebookGameActivity activity = DragonPopActivity.getInstance();
		nameLabel = new b_2(0, 0, ((DragonPopActivity)activity).getTitleFont(), name, new org.andengine.c.g.c(m_2.CENTER), DragonPopActivity.getInstance().J());
		// Shorten the name until it fits the label width
		while (nameLabel.g() >= 140) {
			// Each pass drops the last two characters and checks g() again, so a 12-character name
			// that needs three passes ends with 6 characters.
			nameLabel.a(nameLabel.t().subSequence(0, nameLabel.t().length()-2));
		}
		this.contentLayer.c(nameLabel);
		// Worked out after the trimming loop, so 192 minus half of g() uses the final text.
		nameLabel.b(192 - nameLabel.g()/2, 15);
		
		final org.andengine.c.f.i picture = activity.createSprite(0, 0, imageURL);
		picture.j(1.34568f);
		this.scoreHolder.c(picture);
		
		// Branches 0 to 2 share one layout: the button at (282, 0) with the row's newBounds as its
		// touch bounds, then two localized lines, each made twice in different colours.
		if(buttonFunc==0) {
			sideButton = new MenuButton(282,0, activity.loadTextureRegion("gfx/leader_board_button_background.png"), DragonPopActivity.getInstance().J(), new SideButtonFeedbackListener(this));
			this.slotLayer.c(sideButton);
			profileDisplayScene.a(sideButton);
			sideButton.setTouchBounds(newBounds);
			
			{
				// The two copies of a line are offset by one on each axis: the first gets y 21 and
				// x plus one, the second y 20. With H() at 50 and g() at 40, the first copy's x is
				// 50 - 20 + 1 = 31.
				final b_2 shareText = LocalizedText.getInstance().createText("SHARE_IDEA_TOP", sideButton.g()/2, 11,  0.9882353f, 0.7058824f, 0.32156864f);
				sideButton.c(shareText);
				shareText.b(shareText.H() - shareText.g()/2+1, 21);
				
				final b_2 shareShadow = LocalizedText.getInstance().createText("SHARE_IDEA_TOP", sideButton.g()/2, 10,  0.23137255f, 0.14117648f, 0.08627451f);
				sideButton.c(shareShadow);
				shareShadow.b(shareShadow.H() - shareShadow.g()/2, 20);
			}
			{
				// The lower line repeats the same pattern thirty further down, at y 51 over y 50.
				final b_2 shareText = LocalizedText.getInstance().createText("SHARE_IDEA_BOTTOM", sideButton.g()/2, 41,  0.9882353f, 0.7058824f, 0.32156864f);
				sideButton.c(shareText);
				shareText.b(shareText.H() - shareText.g()/2+1, 51);
				
				final b_2 shareShadow = LocalizedText.getInstance().createText("SHARE_IDEA_BOTTOM", sideButton.g()/2, 40,  0.23137255f, 0.14117648f, 0.08627451f);
				sideButton.c(shareShadow);
				shareShadow.b(shareShadow.H() - shareShadow.g()/2, 50);
			}
		}
		else if(buttonFunc==1) {
			// Same layout as branch 0, but with the fan page keys and SideButtonFanPageListener.
			sideButton = new MenuButton(282,0, activity.loadTextureRegion("gfx/leader_board_button_background.png"), DragonPopActivity.getInstance().J(), new SideButtonFanPageListener(this));
			this.slotLayer.c(sideButton);
			profileDisplayScene.a(sideButton);
			sideButton.setTouchBounds(newBounds);
			
			{
				final b_2 shareText = LocalizedText.getInstance().createText("FAN_PAGE_TOP", sideButton.g()/2, 11,  0.9882353f, 0.7058824f, 0.32156864f);
				sideButton.c(shareText);
				shareText.b(shareText.H() - shareText.g()/2+1, 21);
				
				final b_2 shareShadow = LocalizedText.getInstance().createText("FAN_PAGE_TOP", sideButton.g()/2, 10,  0.23137255f, 0.14117648f, 0.08627451f);
				sideButton.c(shareShadow);
				shareShadow.b(shareShadow.H() - shareShadow.g()/2, 20);
			}
			{
				final b_2 shareText = LocalizedText.getInstance().createText("FAN_PAGE_BOTTOM", sideButton.g()/2, 41,  0.9882353f, 0.7058824f, 0.32156864f);
				sideButton.c(shareText);
				shareText.b(shareText.H() - shareText.g()/2+1, 51);
				
				final b_2 shareShadow = LocalizedText.getInstance().createText("FAN_PAGE_BOTTOM", sideButton.g()/2, 40,  0.23137255f, 0.14117648f, 0.08627451f);
				sideButton.c(shareShadow);
				shareShadow.b(shareShadow.H() - shareShadow.g()/2, 50);
			}
		}
		else if(buttonFunc==2) {
			// Same layout again, with the problem report keys and SideButtonReportListener.
			sideButton = new MenuButton(282,0, activity.loadTextureRegion("gfx/leader_board_button_background.png"), DragonPopActivity.getInstance().J(), new SideButtonReportListener(this));
			this.slotLayer.c(sideButton);
			profileDisplayScene.a(sideButton);
			sideButton.setTouchBounds(newBounds);
			
			{
				final b_2 shareText = LocalizedText.getInstance().createText("REPORT_BUG_TOP", sideButton.g()/2, 11,  0.9882353f, 0.7058824f, 0.32156864f);
				sideButton.c(shareText);
				shareText.b(shareText.H() - shareText.g()/2+1, 21);
				
				final b_2 shareShadow = LocalizedText.getInstance().createText("REPORT_BUG_TOP", sideButton.g()/2, 10,  0.23137255f, 0.14117648f, 0.08627451f);
				sideButton.c(shareShadow);
				shareShadow.b(shareShadow.H() - shareShadow.g()/2, 20);
			}
			{
				final b_2 shareText = LocalizedText.getInstance().createText("REPORT_BUG_BOTTOM", sideButton.g()/2, 41,  0.9882353f, 0.7058824f, 0.32156864f);
				sideButton.c(shareText);
				shareText.b(shareText.H() - shareText.g()/2+1, 51);
				
				final b_2 shareShadow = LocalizedText.getInstance().createText("REPORT_BUG_BOTTOM", sideButton.g()/2, 40,  0.23137255f, 0.14117648f, 0.08627451f);
				sideButton.c(shareShadow);
				shareShadow.b(shareShadow.H() - shareShadow.g()/2, 50);
			}
		}
		else if(buttonFunc==3) {
			// Branch 3 shows a single "YOU" line and opens this profile through
			// SideButtonRefreshListener.
			sideButton = new MenuButton(282,0, activity.loadTextureRegion("gfx/leader_board_button_background.png"), DragonPopActivity.getInstance().J(), new SideButtonRefreshListener(this));
			this.slotLayer.c(sideButton);
			profileDisplayScene.a(sideButton);
			sideButton.setTouchBounds(newBounds);
			
			{
				// The vertical position uses half of j() and I() in the same way the other
				// branches use g() and H() horizontally, with the same one-step offset between the
				// two copies.
				final b_2 shareText = LocalizedText.getInstance().createText("YOU", sideButton.g()/2, sideButton.j()/2, 0.9882353f, 0.7058824f, 0.32156864f);
				sideButton.c(shareText);
				shareText.b(shareText.H() - shareText.g()/2+1, shareText.I() - shareText.j()/2+1);
				
				final b_2 shareShadow = LocalizedText.getInstance().createText("YOU", sideButton.g()/2, sideButton.j()/2,  0.23137255f, 0.14117648f, 0.08627451f);
				sideButton.c(shareShadow);
				shareShadow.b(shareShadow.H() - shareShadow.g()/2, shareShadow.I() - shareShadow.j()/2);
			}
		}	
	}
    
    @Override
    void showProfile() {
    	final JSONObject profile = new JSONObject();
        try {
        	profile.put("uid", userId);
			profile.put("highScore", highScore);
			profile.put("maxPop", maxPop);
			// averageScore is a double; a NaN or infinite value makes put throw JSONException, so
			// the scene is not shown and only the stack trace is printed.
			profile.put("averageScore", averageScore);
			profile.put("numOfGame", numOfGame);
			profile.put("goldEgg", goldEggs);
			profile.put("silverEgg", silverEggs);
			profile.put("bronzeEgg", bronzeEggs);
			// The name is taken from nameLabel rather than the constructor argument, so it
			// reflects the trimming done in the constructor.
			profile.put("name", nameLabel.t());
			profile.put("imageUrl", imageUrl);
			SceneManager.getInstance().showSceneWithData(SceneType.PROFILE, profile);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    @Override
    public void loadName() {
    	//Already done in constructor
	}
	
	@Override
	public void loadPicture() {
		//Already done in constructor
	}
}
