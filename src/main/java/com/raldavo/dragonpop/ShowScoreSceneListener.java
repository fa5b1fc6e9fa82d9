package com.raldavo.dragonpop;

import org.andengine.c.c_2;

/**
 * In its a callback, calls showGoBanner on the owning GameScene first and then ag() on the scene
 * passed in. Its b callback does nothing.
 */
class ShowScoreSceneListener implements org.andengine.c.a.q {
    final GameScene owner;

    ShowScoreSceneListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void b(org.andengine.f.m.i<c_2> iSceneModifier, c_2 iScene) {
    }

    @Override
    public void a(org.andengine.f.m.i<c_2> iSceneModifier, c_2 iScene) {
        owner.showGoBanner();
        iScene.ag();
    }
}
