package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

/**
 * Calls onStartGame on the owning GameScene for every touch on its button, whatever button and
 * touch coordinates are passed in.
 */
class StartGameListener implements TouchAreaListener {
    final GameScene owner;

    StartGameListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void onAreaTouched(MenuButton button,
                              float touchAreaLocalX,
                              float touchAreaLocalY) {
        owner.onStartGame();
    }
}
