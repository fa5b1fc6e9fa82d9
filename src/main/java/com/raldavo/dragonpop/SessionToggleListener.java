package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;

import org.andengine.c.c_2;

/**
 * Runs when the dialog fade ends and shows the buttons that suit the login state.
 */
class SessionToggleListener implements org.andengine.c.a.q {
	
	final ItemUnlockScene scene;
	
	SessionToggleListener(ItemUnlockScene scene)
	{
		this.scene = scene;
	}

	@Override
	public void b(org.andengine.f.m.i<c_2> modifier, c_2 entity) {
		;
	}

	// Shows skip/publish when logged in to Facebook, otherwise only OK
	@Override
	public void a(org.andengine.f.m.i<c_2> modifier, c_2 entity) {
		boolean hasActiveSession = FacebookGameActivity.getInstance().isSessionOpen();
		// Publish and OK never show together; no opened active session leaves only OK.
		if (hasActiveSession)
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
