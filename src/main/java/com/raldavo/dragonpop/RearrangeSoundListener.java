/*
 * Engine listener that plays rearrange.mp3 through the owner's activity when its a callback fires.
 * Its b callback does nothing.
 */
package com.raldavo.dragonpop;

import org.andengine.c.c_2;

class RearrangeSoundListener implements org.andengine.c.a.q {
    final GameScene owner;

    RearrangeSoundListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public void b(org.andengine.f.m.i<c_2> iSceneModifier, c_2 iScene) {

    }

    @Override
    public void a(org.andengine.f.m.i<c_2> iSceneModifier, c_2 iScene) {
        owner.activity.playSound("rearrange.mp3");
    }
}
