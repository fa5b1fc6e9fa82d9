/*
 * Engine listener whose a callback runs onShowResumeScene on the owning GameScene and then clears
 * its paused flag. Its b callback does nothing.
 */
package com.raldavo.dragonpop;

import org.andengine.c.c_2;

class SceneResetListener implements org.andengine.c.a.q {
    final GameScene owner;

    SceneResetListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void b(org.andengine.f.m.i<c_2> iSceneModifier, c_2 iScene) {
    }

    @Override
    public void a(org.andengine.f.m.i<c_2> iSceneModifier, c_2 iScene) {

        owner.onShowResumeScene();
        // Cleared only after onShowResumeScene returns, so code run inside that call still sees
        // paused as true.
        owner.paused = false;
    }
}
