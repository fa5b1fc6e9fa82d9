/*
 * Forwards each touch on its button to onQuitToMenu of the owning GameScene, whichever button and
 * touch coordinates are passed in.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class ExitGameListener implements TouchAreaListener {
    final GameScene owner;

    ExitGameListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void onAreaTouched(MenuButton button,
                              float touchAreaLocalX,
                              float touchAreaLocalY) {
        owner.onQuitToMenu();
    }
}
