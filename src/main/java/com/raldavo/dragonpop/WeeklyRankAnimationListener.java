/*
 * Connects the end of the weekly-rank dialog's animation to the ok button. The engine calls b and
 * a, which cast their arguments and forward them to onStart, which does nothing, and to onEnd,
 * which passes true to the scene's okButton.
 */
package com.raldavo.dragonpop;

import org.andengine.c.c_2;

class WeeklyRankAnimationListener implements org.andengine.c.a.q {
	
	final WeeklyRankScene scene;
	
	WeeklyRankAnimationListener(WeeklyRankScene scene) {
		this.scene = scene;
	}

	public void onStart(org.andengine.f.m.i<c_2> modifier, c_2 entity) {
		
	}

	public void onEnd(org.andengine.f.m.i<c_2> modifier, c_2 entity) {
		scene.okButton.c(true);
	}
	
	@Override
	public void b(org.andengine.f.m.i modifier, Object entity) {
		this.onStart((org.andengine.f.m.i<c_2>) modifier, (c_2) entity);
	}

	@Override
	public void a(org.andengine.f.m.i modifier, Object entity) {
		this.onEnd((org.andengine.f.m.i<c_2>) modifier, (c_2) entity);
	}

}
