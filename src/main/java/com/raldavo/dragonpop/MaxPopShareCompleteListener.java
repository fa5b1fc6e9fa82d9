/*
 * Completion callback for MaxPopShareRunnable's feed dialog: only with no exception, a non-null
 * bundle and a non-null post_id does it pop the current scene; any other outcome leaves it in
 * place.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog.OnCompleteListener;

class MaxPopShareCompleteListener implements OnCompleteListener
{
	final MaxPopShareRunnable shareRunnable;
	
	MaxPopShareCompleteListener(MaxPopShareRunnable r)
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
