/*
 * Completion callback for the feed dialog that HighScoreShareRunnable builds: only with no
 * exception, a non-null bundle and a non-null post_id does it show the MAIN_MENU scene; any other
 * outcome does nothing.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog.OnCompleteListener;

class HighScoreShareCompleteListener implements OnCompleteListener
{
	final HighScoreShareRunnable shareRunnable;
	
	HighScoreShareCompleteListener(HighScoreShareRunnable r)
	{
		shareRunnable = r;
	}
	
	@Override
	public void onComplete(Bundle v, FacebookException e)
	{
		if (e == null && v != null) {
			final String postId = v.getString("post_id");
			if (postId != null) {
				SceneManager.getInstance().showScene(SceneType.MAIN_MENU);
			}
		}
	}
}
