/*
 * Listener attached to MaxPopScene's score text modifier. Its b callback is empty; a checks
 * isSessionOpen() and gives skip and publish the opposite flag to OK, replacing the false that
 * load() set on all three.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;

import org.andengine.c.a.q;
import org.andengine.c.c_2;

class MaxPopLoginListener implements q
{
	final MaxPopScene scene;
	
	MaxPopLoginListener(MaxPopScene s)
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
