/*
 * Builds the pre-game menu where the player picks items and presses play, and runs a two-step
 * tutorial for the first real game. load builds the layers, energy bar, coin counter, item list,
 * close and play buttons and, when the player's real game count is exactly 1, the first tutorial
 * overlay around the item list. showTutorialStepTwo replaces that overlay with one placed from the
 * play button, but only after step one. onPlayPressed totals the equipped item prices and refuses
 * when coins are short; otherwise it starts the game directly or after the play animation, whose
 * listener calls startGame.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.BorderOverlay;
import com.raldavo.game.FacebookGameActivity;
import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;
import com.raldavo.game.TextureFrames;

import com.raldavo.dragonpop.player.OnlinePlayer;

import java.util.Vector;

import org.andengine.c.g.b_2;

public class PlayMenuScene extends StatefulScene {
	LocalizedText textFactory;
	EnergyBar energyBar;
	CoinCounter coinCounter;
	ItemSelectScene itemList;
	MenuButton playButton;
	MenuButton closeButton;
	BorderOverlay tutorialDialog;
	
	/**
	 * Loaded in load and read by onPlayPressed for the play effect frames, so load must run before
	 * play is pressed.
	 */
	private org.andengine.d.a.a.a.a.a.j playButtonFx;
	
	org.andengine.c.a_2 backgroundLayer;
	org.andengine.c.a_2 uiLayer;
	
	/**
	 * -1 means no tutorial; load sets 0 and then 1 once the first overlay exists, and
	 * showTutorialStepTwo sets 2.
	 */
	int tutorialStep = -1;
	
	public PlayMenuScene() {
		backgroundLayer = new org.andengine.c.a_2();
		uiLayer = new org.andengine.c.a_2();
	}
	
	@Override
	public void load() {
		textFactory = LocalizedText.getInstance();
		
		playButtonFx = activity.loadTiledTexture("playbuttonfx.xml").b();
		
		// The background layer is added before the UI layer, and later steps add children to both.
		this.c(backgroundLayer);
		this.c(uiLayer);
		
		org.andengine.c.f.i sprite;
		
		sprite = activity.createSprite(0, 0, "gfx/mainmenu_background.png");		
		backgroundLayer.c(sprite);
		
		energyBar = new EnergyBar(this);
		energyBar.b(255, 9);
		uiLayer.c(energyBar);
		
		coinCounter = new CoinCounter(this);
		coinCounter.b(29, 9);
		uiLayer.c(coinCounter);
		
		itemList = new ItemSelectScene(this);
		itemList.b(28.3f, 74.5f);
		uiLayer.c(itemList);
		
		b_2 text;
		
		// Placed at (240, 124), half of 480 and 248, in white.
		text = LocalizedText.getInstance().createText(
				"SELECT_ITEM",
				480/2, 248/2,
				1, 1, 1);
		uiLayer.c(text);
		text.c(text.H() - text.g()/2);
		
		closeButton = new MenuButton(
				429,
				98,
				activity.loadTextureRegion("gfx/dialog_close_button.png"),
				activity.J(),
				new CloseButtonListener2(this));
		a(closeButton);
		uiLayer.c(closeButton);
		
		playButton = new MenuButton(
				138, 652,
				activity.loadTextureRegion("gfx/play_button.png"),
				activity.J(),
				new PlayButtonListener3(this));
		a(playButton);
		uiLayer.c(playButton);
		
		// The PLAY label is made twice: a light orange copy shifted by +1 on both axes, then a
		// dark brown copy at the unshifted position.
		text = LocalizedText.getInstance().createText(
				"PLAY",
				playButton.g()/2, playButton.j()/2,
				252.0f/255, 180.0f/255, 82.0f/255);
		playButton.c(text);
		text.b(
				text.H() - text.g()/2 + 1,
				text.I() - text.j()/2 + 1);
		
		text = LocalizedText.getInstance().createText(
				"PLAY",
				playButton.g()/2, playButton.j()/2,
				59.0f/255, 36.0f/255, 22.0f/255);
		playButton.c(text);
		text.b(
				text.H() - text.g()/2,
				text.I() - text.j()/2);
		
		// Any count other than 1 leaves the step at -1, so no tutorial overlay is built.
		if (OnlinePlayer.getInstance().getRealGameCount() == 1) {
			tutorialStep = 0;
		}
		if (tutorialStep == 0) {
			// The last four arguments are the item list position plus (62, 235) and plus (198,
			// 360), a span of 136 by 125.
			tutorialDialog = new BorderOverlay(480, 800,
					itemList.H() + 62, itemList.I() + 235,
					itemList.H() + 62 + 136, itemList.I() + 235 + 125);
			
			this.c(tutorialDialog);
			
			sprite = activity.createSprite(80, 600, "gfx/tutorial_background.png");
			tutorialDialog.c(sprite);
			
			// Five lines at y = 10, 35, 60, 85 and 110, in the same dark brown as the front PLAY
			// label.
			float x = 10;
			float y = 10;
			float lineSpacing = 25;
			float r = 59.0f/255;
			float g = 36.0f/255;
			float b = 22.0f/255;
			text = LocalizedText.getInstance().createText("TUTORIAL_1_1_0", x, y, r, g, b);
			sprite.c(text);
			y += lineSpacing; text = LocalizedText.getInstance().createText("TUTORIAL_1_1_1", x, y, r, g, b);
			sprite.c(text);
			y += lineSpacing; text = LocalizedText.getInstance().createText("TUTORIAL_1_1_2", x, y, r, g, b);
			sprite.c(text);
			y += lineSpacing; text = LocalizedText.getInstance().createText("TUTORIAL_1_1_3", x, y, r, g, b);
			sprite.c(text);
			y += lineSpacing; text = LocalizedText.getInstance().createText("TUTORIAL_1_1_4", x, y, r, g, b);
			sprite.c(text);
			
			// Step 1 is the only state in which showTutorialStepTwo does anything.
			tutorialStep = 1;
		}
	}
	@Override
	public void onEnter() {
	}
	@Override
	public void onExit() {		
		// Runs on every exit, whether through the close button or through a game start.
		OnlinePlayer.getInstance().setCoinListener(null);
		OnlinePlayer.getInstance().setEnergyListener(null);
	}
	@Override
	public void onReady() {
	}
	@Override
	public void onDispose() {
	}
	
	/**
	 * Acts only at step 1 and moves to step 2, so repeat calls do nothing; the old overlay is
	 * passed to d before the new one is built.
	 */
	public void showTutorialStepTwo() {
		if (tutorialStep == 1) {
			d(tutorialDialog);
			tutorialDialog = new BorderOverlay(480, 800,
					playButton.H(), playButton.I(),
					playButton.H() + playButton.g(), playButton.I() + playButton.j());
			
			this.c(tutorialDialog);
			
			// Same background image as step one, but at y 440 instead of 600.
			org.andengine.c.f.i sprite = activity.createSprite(80, 440, "gfx/tutorial_background.png");
			tutorialDialog.c(sprite);
			
			float x = 10;
			float y = 10;
			float lineSpacing = 25;
			float r = 59.0f/255;
			float g = 36.0f/255;
			float b = 22.0f/255;
			b_2 text = LocalizedText.getInstance().createText("TUTORIAL_1_2_0", x, y, r, g, b);
			sprite.c(text);
			y += lineSpacing; text = LocalizedText.getInstance().createText("TUTORIAL_1_2_1", x, y, r, g, b);
			sprite.c(text);
			y += lineSpacing; text = LocalizedText.getInstance().createText("TUTORIAL_1_2_2", x, y, r, g, b);
			sprite.c(text);
			y += lineSpacing; text = LocalizedText.getInstance().createText("TUTORIAL_1_2_3", x, y, r, g, b);
			sprite.c(text);
			y += lineSpacing; text = LocalizedText.getInstance().createText("TUTORIAL_1_2_4", x, y, r, g, b);
			sprite.c(text);
			
			tutorialStep = 2;
		}
	}
	
	/**
	 * Reached directly from onPlayPressed or, after the animation, from PlayAnimationListener.
	 */
	void startGame() {
		SceneManager.getInstance().showScene(SceneType.PRE_GAME_PLAY);
	}
	void onPlayPressed() {
		OnlinePlayer onlinePlayer = OnlinePlayer.getInstance();
		
		Vector<Integer> equippedItems = new Vector<Integer>();
		// Only slot values of 1 or more count; slots {3, 0, 5} give items 3 and 5.
		for (Integer item: ItemSelectScene.getEquippedSlots())
			if (item >= 1) equippedItems.add(item);
			
		// Check funds
		int cost = 0;
		// Each kept item adds its catalog price, so an item equipped twice is charged twice.
		for (int i=0, count=equippedItems.size(); i<count; ++i)
			cost += ItemCatalog.instance.getPrice(equippedItems.get(i));
		
		// Cost equal to the coin balance is allowed; 100 coins cover a cost of 100.
		if (cost > onlinePlayer.getCoin()) {
			FacebookGameActivity.getInstance().showMessage(
					textFactory.getText("ERROR"),
					textFactory.getText("INSUFFICIENT_COINS_ITEMS"),
					textFactory.getText("OKK"));
		} else {
			// If the player's startGame returns false, nothing further happens and no message is
			// shown.
			if (onlinePlayer.startGame(equippedItems, cost)) {
				// Load state 1 plays the animation first; any other state switches scenes
				// immediately.
				if (onlinePlayer.getLoadState() == 1) {
					Vector<org.andengine.opengl.d.d.d> frames =
						TextureFrames.loadFramesFrom("play_button_effect", 1, 30, playButtonFx);
					FrameSequenceSprite sprite = new FrameSequenceSprite(
							87, 563,
							1, frames, new PlayAnimationListener(this));
					// Each frame is held for 0.02 s, so the 30 frames last 0.6 s in all.
					sprite.setFrameDuration(0.02f);
					// The animation listener's release detaches this sprite and then calls
					// startGame.
					c(sprite);
					sprite.start();
					
					activity.playSound("click_play.mp3");
				} else {
					startGame();
				}
			}
		}
	}
}
