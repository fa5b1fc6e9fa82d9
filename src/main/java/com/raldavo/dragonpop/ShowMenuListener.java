/*
 * Calls clearPauseMenu on the owning GameScene for every touch on its button, whatever button and
 * coordinates are passed in.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class ShowMenuListener implements TouchAreaListener {
    final GameScene owner;

    ShowMenuListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void onAreaTouched(MenuButton button,
                              float touchAreaLocalX,
                              float touchAreaLocalY) {
        owner.clearPauseMenu();
    }
}
