/*
 * Runs through a() of the listener given to the won-challenge title's ak modifier. It adds a flare
 * sprite with a t-wrapped ai modifier to the background layer, then decides which buttons get
 * c(true).
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;

import org.andengine.c.c_2;

class WonChallengeFlareListener implements org.andengine.c.a.q {
	final WonChallengeScene scene;
	
	WonChallengeFlareListener(WonChallengeScene scene)
	{
		this.scene = scene;
	}
	
	@Override
	public void b(org.andengine.f.m.i<c_2> modifier, c_2 entity) {
		return;
	}

	@Override
	public void a(org.andengine.f.m.i<c_2> modifier, c_2 entity) {
		org.andengine.c.f.i flare = scene.activity.createSprite(33, 165+45, "gfx/won_challenge_flare.png");
		scene.backgroundLayer.c(flare);
		flare.a(new org.andengine.c.a.t(new org.andengine.c.a.ai(0.42f,0,360)));
		
		boolean hasActiveSession = FacebookGameActivity.getInstance().isSessionOpen();
			
		// Skip and publish need both an open session and a non-empty secondUid, because
		// buildWonFeedBundle sends secondUid as the post's "to" target; an entry without a uid
		// gets only OK.
		if (hasActiveSession && scene.secondUid.length()>0)
		{
			scene.skipButton.c(true);
			scene.publishButton.c(true);
			scene.okButton.c(false);			
		}
		else
		{
			scene.skipButton.c(false);
			scene.publishButton.c(false);
			scene.okButton.c(true);
		}		
	}
}
