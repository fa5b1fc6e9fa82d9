package com.raldavo.dragonpop;

/**
 * Clears the owner's door layer once the rearrange doors have opened again.
 */
class ResumeGameRunnable implements Runnable {
    final GameScene owner;

    ResumeGameRunnable(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void run() {
        owner.doorLayer.ah();
    }
}
