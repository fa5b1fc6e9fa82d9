/*
 * Runnable that pops the top scene from the SceneManager singleton each time it runs.
 */
package com.raldavo.dragonpop;

class DisposeCacheRunnable implements Runnable {
    final GameScene owner;

    DisposeCacheRunnable(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void run() {
        SceneManager.getInstance().popScene();
    }
}
