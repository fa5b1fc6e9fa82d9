/*
 * Shows the item-unlock congratulation screen for the item id passed in the scene parameters and
 * lets the player publish it to Facebook. load builds the background, the dialog with its texts,
 * the item image and three buttons, all of which first get c(false). SessionToggleListener, given
 * to the dialog's ak modifier, later passes c(true) to skip and publish or to OK alone, depending
 * on the Facebook session. Publish runs through postFeedDialog, FeedPostRunnable and
 * buildFeedBundle, while skip, OK and a successful post each pop the scene.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.raldavo.game.LocalizedText;
import com.raldavo.game.MenuButton;
import com.raldavo.game.StatefulScene;

import org.andengine.c.g.b_2;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemUnlockScene extends StatefulScene {
	
	org.andengine.c.a_2 backgroundLayer = new org.andengine.c.a_2();
	org.andengine.c.a_2 buttonLayer = new org.andengine.c.a_2();
	
	MenuButton publishButton;
	MenuButton skipButton;
	MenuButton okButton;
	
	/**
	 * Stays 1 when the parameters have no readable "itemID". The value is spliced into asset paths
	 * and text keys, so itemId 3 gives gfx/item_03_big.png and ITEM_NAME_03.
	 */
	int itemId = 1;
	
	public ItemUnlockScene(JSONObject extraParams) {
		try {
			itemId = extraParams.getInt("itemID");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void load() {
		c(backgroundLayer);
		c(buttonLayer);
		
		org.andengine.c.f.i background = activity.createSprite(0, 0, "gfx/grat_background.png");
		
		backgroundLayer.c(background);
		
		float above = 174;
		
		org.andengine.c.f.i dialog = activity.createSprite(15, above+0, "gfx/grat_unlock_item_dialog.png");
		backgroundLayer.c(dialog);
		
		float dStartX = 240-dialog.g()/2;
		dialog.c(dStartX);
		// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
		dialog.a(770, 771);
		dialog.v(0);
		dialog.a(new org.andengine.c.a.n(0.84f));
		// Only this modifier carries SessionToggleListener, and that listener reads skipButton,
		// publishButton and okButton, so those fields must be assigned before it fires. The item
		// image's ak modifier has no listener.
		dialog.a(new org.andengine.c.a.ak(0.84f,0,1,new SessionToggleListener(this)));
		
		b_2 text = LocalizedText.getInstance().createText("CONGRATULATION", dialog.g()/2, 55, 1,1,1);
		dialog.c(text); // center title
		text.c(text.H() - text.g()/2);
		
		b_2 text2 = LocalizedText.getInstance().createText("YOUVE_GOT", dialog.g()/2, 115, 1,1,1);
		dialog.c(text2); 
		text2.c(text2.H() - text2.g()/2);
		
		org.andengine.c.f.i item = activity.createSprite(138, 332, "gfx/item_0"+itemId+"_big.png");
		backgroundLayer.c(item);
		
		float itemStartX = 240-item.g()/2;
		item.c(itemStartX);
		item.a(770, 771);
		item.v(0);
		item.a(new org.andengine.c.a.n(0.84f));
		item.a(new org.andengine.c.a.ak(0.84f,0,1));
		
		skipButton = new MenuButton(240+8, 533, activity.loadTextureRegion("gfx/skip_button_background.png"), activity.J(), new SkipButtonListener(ItemUnlockScene.this));
		a(skipButton);
		buttonLayer.c(skipButton);
		
		// Each button label is drawn twice from the same key: first a shadow copy in its own
		// color, offset by +1 on both axes, then the main copy at the unshifted position.
		b_2 shadow = LocalizedText.getInstance().createText("SK", skipButton.g()/2, skipButton.j()/2, 146f/255f, 148f/255f, 151f/255f);
		skipButton.c(shadow);
		shadow.b(shadow.H() - shadow.g()/2+1, shadow.I() - shadow.j()/2+1);
		b_2 skipText = LocalizedText.getInstance().createText("SK", skipButton.g()/2, skipButton.j()/2, 59f/255f, 35f/255f, 20f/255f);
		skipButton.c(skipText); 
		skipText.b(skipText.H() - skipText.g()/2, skipText.I() - skipText.j()/2);
		
		publishButton = new MenuButton(98, 533, activity.loadTextureRegion("gfx/publish_button_background.png"), activity.J(), new PublishButtonListener(ItemUnlockScene.this));
		a(publishButton);
		buttonLayer.c(publishButton);
		
		shadow = LocalizedText.getInstance().createText("PB", publishButton.g()/2, publishButton.j()/2, 0f/255f, 104f/255f, 56f/255f);
		publishButton.c(shadow);
		shadow.b(shadow.H() - shadow.g()/2+1, shadow.I() - shadow.j()/2+1);
		b_2 pubText = LocalizedText.getInstance().createText("PB", publishButton.g()/2, publishButton.j()/2, 1,1,1);
		publishButton.c(pubText); 
		pubText.b(pubText.H() - pubText.g()/2, pubText.I() - pubText.j()/2);
		
		// OK reuses the publish background, and its x is then set to 240 minus half of
		// okButton.g().
		okButton = new MenuButton(50, 533, activity.loadTextureRegion("gfx/publish_button_background.png"), activity.J(), new OkButtonListener(ItemUnlockScene.this));
		a(okButton);
		buttonLayer.c(okButton);
		okButton.c(240-okButton.g()/2);
		
		shadow = LocalizedText.getInstance().createText("OKK", okButton.g()/2, okButton.j()/2, 0f/255f, 104f/255f, 56f/255f);
		okButton.c(shadow);
		shadow.b(shadow.H() - shadow.g()/2+1, shadow.I() - shadow.j()/2+1);
		b_2 okText = LocalizedText.getInstance().createText("OKK", okButton.g()/2, okButton.j()/2, 1,1,1);
		okButton.c(okText); 
		okText.b(okText.H() - okText.g()/2, okText.I() - okText.j()/2);
		
		// Only SessionToggleListener later passes c(true) to any of these.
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
	 * Fills the feed dialog parameters: the app name and link from Config, a localized caption,
	 * and the item's localized name as the description. The picture URL is Config.imagesUrl
	 * followed by this item's GameConfig image entry.
	 */
	Bundle buildFeedBundle()
	{
		Bundle params = new Bundle();
		params.putString("name", Config.appName);
		params.putString("link", Config.facebookAppUrl);
		params.putString("caption", LocalizedText.getInstance().getText("GOT_NEW_POWER"));
		
		String itemName = LocalizedText.getInstance().getText("ITEM_NAME_0"+itemId);
		params.putString("description", itemName);
		params.putString("picture", Config.imagesUrl+GameConfig.instance.getString("item_0"+itemId+"_image"));
	
		return params;
	}
	
	
	/**
	 * Reached from PublishButtonListener. The dialog work is posted to activity.runOnUiThread
	 * instead of running on the calling thread.
	 */
	void postFeedDialog()
	{
		activity.runOnUiThread(new FeedPostRunnable(this));
	}
}
