package com.raldavo.dragonpop;

import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.PressListener;

/**
 * Press listener that ignores presses. When the pressed FrameSequenceSprite is released, it calls
 * that sprite's detachLater.
 */
class ShowDialogListener implements PressListener {
    final GameScene owner;

    ShowDialogListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void onPressed(FrameSequenceSprite target) {
    }

    @Override
    public void onReleased(FrameSequenceSprite pFrameSequenceSprite) {
        pFrameSequenceSprite.detachLater();
    }
}
