package com.raldavo.dragonpop;

import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.PressListener;

/**
 * Press listener that does nothing on press. It calls detachLater on the released
 * FrameSequenceSprite.
 */
class ShowSpriteListener implements PressListener {
    final GameScene owner;

    ShowSpriteListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void onPressed(FrameSequenceSprite target) {
    }

    @Override
    public void onReleased(FrameSequenceSprite target) {
        target.detachLater();
    }
}
