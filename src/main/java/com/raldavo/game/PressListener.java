/*
 * Callbacks for a FrameSequenceSprite being pressed and then released.
 */
package com.raldavo.game;

public interface PressListener {
    void onPressed(FrameSequenceSprite sprite);
    void onReleased(FrameSequenceSprite sprite);
}
