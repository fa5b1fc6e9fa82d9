/*
 * Handles a touch on the close button by playing the button sound, turning off the owner's
 * rearrangeButton and then calling showIntroDoors on the owning GameScene.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class CloseButtonListener implements TouchAreaListener {
    final GameScene owner;

    CloseButtonListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void onAreaTouched(MenuButton button,
                              float touchAreaLocalX,
                              float touchAreaLocalY) {
        owner.activity.playSound("button_up.mp3");
        owner.rearrangeButton.setEnabled(false);
        owner.showIntroDoors();
    }
}
