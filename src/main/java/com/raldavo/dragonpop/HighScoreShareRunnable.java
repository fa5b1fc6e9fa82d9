/*
 * Runnable that takes its MedalScene's buildShareBundle result, passes it with the activity and
 * the active Facebook session to a WebDialog feed builder, attaches
 * HighScoreShareCompleteListener, then shows the dialog.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class HighScoreShareRunnable implements Runnable
{
	final MedalScene scene;
	
	HighScoreShareRunnable (MedalScene s)
	{
		scene = s;
	}
	
	@Override
	public void run()
	{
		Bundle params = scene.buildShareBundle();
		WebDialog feedDialog = (
				new WebDialog.FeedDialogBuilder(
						scene.activity, Session.getActiveSession(), params))
				.setOnCompleteListener(new HighScoreShareCompleteListener(this)).build();
		feedDialog.show();
	}
}
