package com.raldavo.dragonpop;

/**
 * Runs ah on the owner's pause scene.
 */
class ResumeGameRunnable implements Runnable {
    final GameScene owner;

    ResumeGameRunnable(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void run() {
        owner.pauseScene.ah();
    }
}
