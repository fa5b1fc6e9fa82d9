/*
 * Plays the button sound on every touch. It then opens the pause menu on the owning GameScene only
 * when that scene is not already paused.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class PlayButtonListener implements TouchAreaListener {
    final GameScene owner;

    PlayButtonListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void onAreaTouched(MenuButton button,
                              float touchAreaLocalX,
                              float touchAreaLocalY) {
        owner.activity.playSound("button_up.mp3");
        // The sound has already played by this point, so a touch while paused still makes a sound
        // but opens no second menu.
        if (owner.paused) return;
        owner.showPauseMenu();
    }
}
