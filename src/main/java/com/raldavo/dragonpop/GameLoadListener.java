/*
 * Timer callback that ends loading: it loads the game resources, then opens the first-time scene,
 * after starting an empty game, for a player with no real games, or the main menu otherwise.
 */
package com.raldavo.dragonpop;

import java.util.Vector;

import org.andengine.b.b.d.a;

class GameLoadListener implements a {
	final DragonPopActivity activity;
	
	GameLoadListener(DragonPopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(final org.andengine.b.b.d.b timerHandler) {
		activity.F().b(timerHandler);

		activity.loadGameResources();
		
		// First launch goes to the introduction scene
		if (activity.localPlayer.getRealGameCount() == 0) {
			activity.localPlayer.startGame(new Vector<Integer>(), 0);
			SceneManager.getInstance().showScene(SceneType.FIRST_TIME);
		} else {
			SceneManager.getInstance().showScene(SceneType.MAIN_MENU);
		}
	}
}
