/*
 * Handles the result of the Facebook feed dialog opened by FeedPostRunnable. Only a result with no
 * error, a non-null bundle and a non-null "post_id" pops the scene through SceneManager; anything
 * else leaves it in place.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog.OnCompleteListener;

class FeedCompleteListener implements OnCompleteListener {
	final FeedPostRunnable runner;
	
	FeedCompleteListener(FeedPostRunnable runner)
	{
		this.runner = runner;
	}

	@Override
	public void onComplete(Bundle values, FacebookException error) {
		if (error == null && values != null) {
			// Leave the scene once the story has been posted
			String postId = values.getString("post_id");
			if (postId != null) {
				SceneManager.getInstance().popScene();
			}
		}
	}
}
