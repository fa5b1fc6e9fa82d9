/*
 * Shows the leaderboard as a scrolling list clipped to 384 by 448, built from LeaderBoardData's
 * sorted ranking. Construction and every data change schedule a RefreshTask. That task clears old
 * rows, adds one row per entry and, when the player's load state is 1, a request-energy button
 * after every fourth row, then stacks them while totalling contentHeight. Touches reach the scroll
 * detector only when contentHeight exceeds 448. The three drag callbacks move listLayer directly,
 * and b(float) keeps it gliding after release with decaying velocity; every move is clamped by
 * clampScroll.
 */
package com.raldavo.dragonpop;

import android.graphics.Rect;

import java.util.Vector;

import org.andengine.c.g.b_2;
import org.andengine.f.g.a;
import org.json.JSONException;
import org.json.JSONObject;

import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.ScissorSprite;
import com.raldavo.dragonpop.player.OnlinePlayer;

public class LeaderBoardLayer extends org.andengine.c.f.i implements DataChangeListener, org.andengine.input.a.b.k
{	
	org.andengine.c.a_2 headerLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 listLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 footerLayer = new org.andengine.c.a_2();
	Vector<LeaderboardEntry> rows = new Vector<LeaderboardEntry>();
	Vector<org.andengine.c.a_2> sprites = new Vector<org.andengine.c.a_2>();
	Vector<MenuButton> buttons = new Vector<MenuButton>();
	private Rect clipRect = new Rect();	
	private boolean scrolling = false;
	private float scrollVelocity = 0;
	private float contentHeight = 0;
	private org.andengine.input.a.b.j scrollDetector = new org.andengine.input.a.b.j(this);
	private ScissorSprite scrollBar;
	
	MainMenuScene scene;
	
	public LeaderBoardLayer(MainMenuScene scene) 
	{
		super(0,0, scene.activity.loadTextureRegion("gfx/leader_board_ui_background.png"),
				scene.activity.J());
		c(headerLayer);
		scrollBar = new ScissorSprite(0,0, 43, 116,
				384, 448);		
		c(scrollBar);
		scrollBar.c(listLayer);
		c(footerLayer);
		this.scene = scene;
		// Spans x 49 to 433 and y 190 to 638, matching the 384 by 448 ScissorSprite; rows receive
		// it, and request buttons use it as touch bounds.
		clipRect.set(49, 190, 433, 638);
		
		org.andengine.c.f.i background = 
				DragonPopActivity.getInstance().createSprite(0,0, 
				"gfx/leader_board_ui_background.png");
		headerLayer.c(background);
		// Rows come from LeaderBoardData.getInstance(), so that shared instance must be set before
		// the task runs.
		requestLeaderBoard();
	}
	
	private void clampScroll()
	{
		float y = listLayer.I();
		final float MAX_VISIBLE_HEIGHT = 448;
		// Keeps the value between 448 - contentHeight - 5 and 0. E.g. contentHeight 864 allows
		// -421 to 0, while any contentHeight under 443 pins it at 0 because the min with 0 is
		// applied last.
		y = Math.min( Math.max(
				y, MAX_VISIBLE_HEIGHT - contentHeight - 5), 0);
		listLayer.d(y);
	}

	@Override
	public void onDataChanged() 
	{
		// Implementation of DataChangeListener
		requestLeaderBoard();
		
		a.d("LeaderBoard UI update completed");
		return;
	}
	
	@Override
	public void a(org.andengine.input.a.b.j pScollDetector, int pPointerID, 
			float pDistanceX, float pDistanceY) 
	{
		a.c("SCROLL", "onScrollStarted: " + pDistanceY);
		listLayer.d(listLayer.I() + pDistanceY);
		clampScroll();
		// The drag distance doubles as scrollVelocity, and scrolling keeps b(float) from gliding
		// until the finishing callback clears it.
		scrollVelocity = pDistanceY;
		scrolling = true;
		for(LeaderboardEntry row : rows) 
			row.showButtons();
		for(MenuButton button : buttons)
			button.reset();
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) 
	{
		if(contentHeight <= 448) {
			// No scrolling is allowed, since the entire content is visible
			return false;
		}	
			
		scrollDetector.b(pSceneTouchEvent);
		return false;
	}
	
	@Override
	protected void b(float pSecondsElapsed)
	{
		super.b(pSecondsElapsed);
		
		if(scrolling || scrollVelocity == 0) {
			// Nothing to do while dragging or when the list is at rest
			return;
		}
			
		float y = listLayer.I();
		// Half the last drag distance is added per call while velocity decays toward zero by 40
		// per second. E.g. velocity 10 with 0.05 s elapsed moves 5 and drops to 8, stopping after
		// 0.25 s at that rate.
		y += scrollVelocity / 2;
		listLayer.d(y);
		clampScroll();
				
		if(scrollVelocity < 0) {
			scrollVelocity = Math.min(scrollVelocity + pSecondsElapsed * 40, 0);
		} else {
			scrollVelocity = Math.max(scrollVelocity - pSecondsElapsed * 40, 0);			
		}
	
		if(scrollVelocity == 0) {
			for(LeaderboardEntry row : rows) 
				row.showButtons();
			for(MenuButton button : buttons)
				button.reset();
		}
	}
	 
	@Override
	public void b(org.andengine.input.a.b.j pScollDetector, int pPointerID, 
			float pDistanceX, float pDistanceY) {
		a.c("SCROLL", "onScroll: " + pDistanceY);
		listLayer.d(listLayer.I() + pDistanceY);
		clampScroll();
		scrollVelocity = pDistanceY;
		scrolling = true;
	}
	
	public void refreshButtons()
	{
		for(LeaderboardEntry leaderboardEntry : rows)
			leaderboardEntry.refreshSendButton();		
	}

	@Override
	public void c(org.andengine.input.a.b.j pScollDetector, int pPointerID, 
			float pDistanceX, float pDistanceY) {
		a.c("SCROLL", "onScrollFinished: " + pDistanceY);
		listLayer.d(listLayer.I() + pDistanceY);
		clampScroll();
		// scrollVelocity is left as the last drag distance, so b(float) continues the motion from
		// here.
		scrolling = false;
	}
	
	public void clearAll()
	{
		// Each button goes to scene.b and each sprite gets ag() before the vectors are emptied,
		// since nothing else here still references them.
		for(LeaderboardEntry row : rows)
			row.hideButtons();
		rows.clear();
		for(MenuButton button : buttons)
			scene.b(button);
		buttons.clear();
		for(org.andengine.c.a_2 sprite : sprites)
			sprite.ag();
		sprites.clear();
	}

	public void populateRows()
	{
		LeaderboardEntry row;
		Vector<JSONObject> listData = LeaderBoardData.getInstance().getRanking();
		try {
			int index = 0,
					count = listData.size();			
			for(index = 0; index < count; ++index) {
				JSONObject item = listData.get(index);
				// Empty-uid entries, the developer and offline ones, become PlayerProfile rows
				// with name, picture and dev_type; friends become LeaderboardEntry rows.
				if(item.getString("uid").length() == 0) {
					row = new PlayerProfile(scene, clipRect, 
							item.getString("uid"),
							item.getLong("weekly_score"),
							item.getLong("average_score"),
							RankCalculator.instance.getRank(item.getLong("average_score")),
							item.getLong("highscore"),
							item.getInt("high_max_bubble_length"),
							item.getLong("real_num_of_game"),
							item.getLong("gold_medal"),
							item.getLong("silver_medal"),
							item.getLong("bronze_medal"),
							item.getString("imgurl"),
							item.getString("name"),
							item.getInt("dev_type"));
				} else {
					row = new LeaderboardEntry(scene, clipRect,
							item.getString("uid"),
							item.getLong("weekly_score"),
							item.getLong("average_score"),
							RankCalculator.instance.getRank(item.getLong("average_score")),
							item.getLong("highscore"),
							item.getInt("high_max_bubble_length"),
							item.getLong("real_num_of_game"),
							item.getLong("gold_medal"),
							item.getLong("silver_medal"),
							item.getLong("bronze_medal"),
							true
							);
				}
				
				listLayer.c(row);
				// Rank is position plus one, so the ranking must already be sorted.
				row.setRank(index + 1);
				rows.add(row);
				sprites.add(row);
				
				int order = index + 1;
				// order is 1-based, so with load state 1 buttons follow rows 4, 8, 12 and so on.
				if(order % 4 == 0 && 
						OnlinePlayer.getInstance().getLoadState() == 1)
				{ // every fourth row is followed by a request energy button
					MenuButton requestEnergy = new MenuButton(0, 0,  
							scene.activity.loadTextureRegion(
							"gfx/leader_board_request_energy_button_background.png"),
							scene.activity.J(), new RequestEnergyClickListener(this));									
					scene.a(requestEnergy);
					listLayer.c(requestEnergy);
					sprites.add(requestEnergy);
					buttons.add(requestEnergy);
					requestEnergy.setTouchBounds(clipRect);	
					
					b_2 text = LocalizedText.getInstance().
							createText("LEADER_BOARD_GET_FREE", 
									requestEnergy.g() / 2, 0, 
									59f / 255, 36f / 255, 22f / 255);
					
					requestEnergy.c(text);
					text.b(text.H()
							- text.g() / 2, 16);
				}
			} // end of for
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void requestLeaderBoard(){
		// The activity's a method receives the task that runs clearAll, populateRows and
		// layoutRows in that order.
		FacebookGameActivity.getInstance().a(new RefreshTask(this));
	}
	
	public void layoutRows()
	{
		final float OFFSET_Y_FAR = 93,
				OFFSET_Y_CLOSE = 60;
		int count = sprites.size();
		// After four rows at 93 spacing, the request button that follows gets 60, and then the
		// count restarts; rows without a button between them all get 93.
		int offsetCount = 4; // the first 4 rows are offset by the far amount
		float initialY = 120; 
		contentHeight = 0;
		// E.g. four rows and a button land at y 120, 213, 306, 399 and 492, giving contentHeight
		// 4*93+60 = 432, under 448, so no scrolling.
		for(int i = 0; i < count; ++i) {
			org.andengine.c.a_2 entity = sprites.get(i);
			if(offsetCount > 0 || !buttons.contains(entity)) {
				entity.b(52, initialY);
			    initialY += OFFSET_Y_FAR;
			    --offsetCount;
			    contentHeight += OFFSET_Y_FAR;			    
			}
			else {
				entity.b(52, initialY);	
				contentHeight += OFFSET_Y_CLOSE;
				initialY += OFFSET_Y_CLOSE;
				offsetCount = 4;
			}
			
		}		
	}
}
