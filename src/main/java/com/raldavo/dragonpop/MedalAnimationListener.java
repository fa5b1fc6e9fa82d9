/*
 * Connects the end of the medal dialog's animation to which buttons are shown. The engine calls b
 * and a, which cast their raw arguments and forward them to onStart and onEnd. onStart does
 * nothing. onEnd passes true or false to the c method of the scene's three buttons, depending on
 * whether the Facebook session is open.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FacebookGameActivity;

import org.andengine.c.c_2;

class MedalAnimationListener implements org.andengine.c.a.q {
	
	final MedalScene scene;
	
	MedalAnimationListener(MedalScene scene) {
		this.scene = scene;
	}

	public void onStart(org.andengine.f.m.i<c_2> modifier, c_2 entity) {
		
	}

	/**
	 * If the session is open, skip and publish receive true and ok receives false. Otherwise the
	 * values are reversed, so the two groups never get the same value.
	 */
	public void onEnd(org.andengine.f.m.i<c_2> modifier, c_2 entity) {
		if(FacebookGameActivity.getInstance().isSessionOpen()) {
    		scene.skipButton.c(true);
    		scene.publishButton.c(true);
    		scene.okButton.c(false);
		} else {
    		scene.skipButton.c(false);
    		scene.publishButton.c(false);
    		scene.okButton.c(true);
		}
	}
	
	/**
	 * These casts are unchecked. An entity that is not a c_2 throws ClassCastException here.
	 */
	@Override
	public void b(org.andengine.f.m.i modifier, Object entity) {
		this.onStart((org.andengine.f.m.i<c_2>) modifier, (c_2) entity);
	}

	@Override
	public void a(org.andengine.f.m.i modifier, Object entity) {
		this.onEnd((org.andengine.f.m.i<c_2>) modifier, (c_2) entity);
	}

}
