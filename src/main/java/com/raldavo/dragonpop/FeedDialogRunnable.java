/*
 * Builds and shows a Facebook feed dialog from the active session and the bundle that the owning
 * WonChallengeScene supplies. A FeedDialogCompleteListener is attached so that a finished post
 * pops the scene; the caller decides which thread runs it.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class FeedDialogRunnable implements Runnable {
	
	final WonChallengeScene owner;
	
	FeedDialogRunnable(WonChallengeScene owner_) {
		owner = owner_;
	}
	
	@Override
    public void run() {
		Bundle params = owner.buildWonFeedBundle();
		
		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(owner.activity, Session.getActiveSession(), params))
			.setOnCompleteListener(new FeedDialogCompleteListener(this))
		    .build();
		feedDialog.show();
    }
	
}
