/*
 * Runnable queued by MaxPopScene.shareToFacebook: builds a WebDialog feed from the scene's
 * createShareBundle, the activity and the active Facebook session, attaches
 * MaxPopShareCompleteListener and shows it.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class MaxPopShareRunnable implements Runnable
{
	final MaxPopScene scene;

	MaxPopShareRunnable(MaxPopScene s)
	{
		scene = s;
	}

	@Override
	public void run()
	{
		Bundle params = scene.createShareBundle();
		WebDialog feedDialog = (
				new WebDialog.FeedDialogBuilder(scene.activity, Session.getActiveSession(), params))
				.setOnCompleteListener(new MaxPopShareCompleteListener(this)).build();
		feedDialog.show();
	}
}
