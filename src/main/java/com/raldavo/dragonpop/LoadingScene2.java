/*
 * Interim scene shown on the way to gameplay. load draws the gameplay background and two copies of
 * the localized LOADING text. The a_ override steps a LoadingState2 field so that the gameplay
 * scene is requested once, after one frame.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.LocalizedText;
import com.raldavo.game.StatefulScene;
import org.andengine.c.g.b_2;

public class LoadingScene2 extends StatefulScene {
	
	LoadingState2 loadState2 = LoadingState2.INIT;
	
	public LoadingScene2() {
		
	}

	@Override
	public void load() {
		c(activity.createSprite(0, 0, "gfx/gameplay_background.png"));

		b_2 loadingText =
				LocalizedText.getInstance().createText("LOADING", 240, 400, 0.23137255f, 0.13725491f, 0.078431375f);
		c(loadingText);
		// This first copy ends one unit further along both axes than the second copy added below,
		// which uses the same placement arithmetic.
		loadingText.b(
				loadingText.H() - loadingText.g() / 2.0f + 1, 
				loadingText.I() - loadingText.j() / 2.0f + 1);


		loadingText =
				LocalizedText.getInstance().createText("LOADING", 240, 400, 1.0f, 1.0f, 1.0f);
		c(loadingText);
		loadingText.b(
				loadingText.H() - loadingText.g() / 2.0f, 
				loadingText.I() - loadingText.j() / 2.0f);

	}
	
	// Waits one drawn frame before switching to the game play scene.
	@Override
	protected void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.b pCamera) {
		super.a_(pGLState, pCamera);

		// The first call moves INIT to READY, and the second moves READY to LOADING and requests
		// GAME_PLAY. In LOADING neither branch matches, so the switch is requested only once.
		if(loadState2 == LoadingState2.INIT) {
			loadState2 = LoadingState2.READY;
		}else if(loadState2 == LoadingState2.READY) {
			loadState2 = LoadingState2.LOADING;
			
			SceneManager.getInstance().showScene(SceneType.GAME_PLAY);
		}
	}

	@Override
	public void onEnter() {
	}

	@Override
	public void onExit() {
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onDispose() {
		
	}

}
