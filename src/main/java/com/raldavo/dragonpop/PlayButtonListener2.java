/*
 * Play button handler. After the click, a player with at least one real game goes to item
 * selection. Otherwise a game is started with an empty vector and 0, and the pre-game scene opens
 * only if startGame returns true.
 */
package com.raldavo.dragonpop;

import com.raldavo.dragonpop.player.OnlinePlayer;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;
import java.util.Vector;

class PlayButtonListener2 implements TouchAreaListener {
	final MainMenuScene scene;
	PlayButtonListener2(MainMenuScene scene) {
		this.scene = scene;
	}
	@Override
	public void onAreaTouched(MenuButton area, float localX,
			float localY) {
		scene.activity.playSound("button_up.mp3");

		if(OnlinePlayer.getInstance().getRealGameCount() >= 1) {
			SceneManager.getInstance().showScene(SceneType.SELECT_ITEM);
		}else {
			if(OnlinePlayer.getInstance().startGame(
					new Vector<Integer>(), 0)) {
				SceneManager.getInstance().showScene(SceneType.PRE_GAME_PLAY);
			}
		}
	}
}
