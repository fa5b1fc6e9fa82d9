/*
 * Reacts to the Facebook feed dialog closing. Only a finished post pops the current scene, meaning
 * no error and a result bundle that carries a post_id; a cancel or an error leaves the scene as it
 * is.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog.OnCompleteListener;

class FeedDialogCompleteListener implements OnCompleteListener {
	
	final FeedDialogRunnable owner;
	
	FeedDialogCompleteListener(FeedDialogRunnable owner_) {
		owner = owner_;
	}
	
	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (error == null) {
			if (values == null || values.getString("post_id") == null) {
				return;
			}

			SceneManager.getInstance().popScene();
		}
	}
	
}
