/*
 * Implements both callbacks of an engine listener interface with empty bodies. Attaching it makes
 * neither callback do anything.
 */
package com.raldavo.dragonpop;

import org.andengine.c.c_2;

class EmptySceneListener implements org.andengine.c.a.q {
    final GameScene owner;

    EmptySceneListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void b(org.andengine.f.m.i<c_2> iSceneModifier, c_2 iScene) {
    }

    @Override
    public void a(org.andengine.f.m.i<c_2> iSceneModifier, c_2 iScene) {
    }
}
