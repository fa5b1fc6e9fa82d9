/*
 * Completion callback for NewHighScoreShareRunnable's feed dialog: only when there is no
 * exception, the bundle is non-null and it holds a post_id does it pop the current scene;
 * otherwise nothing happens.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog.OnCompleteListener;

class NewHighScoreShareCompleteListener implements OnCompleteListener
{
	final NewHighScoreShareRunnable shareRunnable;
	
	NewHighScoreShareCompleteListener(NewHighScoreShareRunnable r)
	{
		shareRunnable = r;
	}

	@Override
	public void onComplete(Bundle v, FacebookException e)
	{
		if (e == null && v != null) {
			final String postId = v.getString("post_id");
			if (postId != null) {
					SceneManager.getInstance().popScene();
			}
		}
	}
}
