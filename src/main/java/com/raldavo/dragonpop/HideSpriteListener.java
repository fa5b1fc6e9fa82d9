/*
 * Press listener that ignores presses. On release, it asks the touched sprite to remove itself
 * through detachFromParentLater.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.PressListener;

class HideSpriteListener implements PressListener {
    final GameScene owner;

    HideSpriteListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void onPressed(FrameSequenceSprite target) {
    }

    @Override
    public void onReleased(FrameSequenceSprite target) {
        target.detachFromParentLater();
    }
}
