/*
 * Finishes the play-button animation: presses are ignored, and on release the animated sprite is
 * detached later and the scene is asked to start the game.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.PressListener;

class PlayAnimationListener implements PressListener {
	final PlayMenuScene scene;
	PlayAnimationListener(PlayMenuScene scene) {
		this.scene = scene;
	}
	@Override
	public void onPressed(FrameSequenceSprite sprite) {}
	@Override
	public void onReleased(FrameSequenceSprite sprite) {
		sprite.detachFromParentLater();
		scene.startGame();
	}
	
}
