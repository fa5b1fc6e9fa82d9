/*
 * Builds and shows the Facebook feed dialog for an item unlock from the scene's bundle and the
 * active session, with FeedCompleteListener handling the outcome.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.facebook.widget.WebDialog.FeedDialogBuilder;

class FeedPostRunnable implements Runnable {
			
	final ItemUnlockScene scene;
	
	FeedPostRunnable(ItemUnlockScene scene)
	{
		this.scene = scene;
	}

	/**
	 * Runs from ItemUnlockScene.postFeedDialog via activity.runOnUiThread, so the dialog is built
	 * and shown inside this runnable rather than on the caller's thread.
	 */
	@Override
	public void run() {
		Bundle params = scene.buildFeedBundle();
		WebDialog feedDialog = (new FeedDialogBuilder(scene.activity, Session.getActiveSession(), params))
		.setOnCompleteListener(new FeedCompleteListener(this)).build();
		feedDialog.show();
	}
}
