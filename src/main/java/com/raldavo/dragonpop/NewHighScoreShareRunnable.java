/*
 * Runnable queued by HighScoreScene.shareToFacebook: builds a WebDialog feed from the scene's
 * createShareBundle, its activity and the active Facebook session, attaches
 * NewHighScoreShareCompleteListener and shows it.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class NewHighScoreShareRunnable implements Runnable
{
	final HighScoreScene scene;
	
	NewHighScoreShareRunnable(HighScoreScene s)
	{
		scene = s;
	}

	@Override
	public void run()
	{
		Bundle params = scene.createShareBundle();
		WebDialog feedDialog = (
				new WebDialog.FeedDialogBuilder(scene.activity, Session.getActiveSession(), params))
				.setOnCompleteListener(new NewHighScoreShareCompleteListener(this)).build();
		feedDialog.show();
	}
}
