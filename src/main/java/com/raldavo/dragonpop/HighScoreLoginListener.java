/*
 * Listener attached to the score text's modifier in HighScoreScene.load. Its b callback does
 * nothing; a reads isSessionOpen() and passes skip and publish the opposite flag to OK, replacing
 * the false that load() gave all three.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;

import org.andengine.c.a.q;
import org.andengine.c.c_2;

class HighScoreLoginListener implements q
{
	final HighScoreScene scene;
	
	HighScoreLoginListener(HighScoreScene s)
	{
		scene = s;
	}

	@Override
	public void b(org.andengine.f.m.i<c_2> modifier, c_2 entity)
	{
	}

	// Offers skip/publish with an active Facebook session, otherwise only OK
	@Override
	public void a(org.andengine.f.m.i<c_2> modifier, c_2 entity)
	{
		if (FacebookGameActivity.getInstance().isSessionOpen()) {
			scene.skipButton.c(true);
			scene.publishButton.c(true);
			scene.okButton.c(false);
		} else {
			scene.skipButton.c(false);
			scene.publishButton.c(false);
			scene.okButton.c(true);
		}
	}
}
