/*
 * Routes each scene touch to the owning GameScene. An event for which f() is true goes to
 * onTouchBegan, otherwise h() true goes to onTouchMoved, and every other event goes to
 * onTouchEnded.
 */
package com.raldavo.dragonpop;

class SceneTouchListener implements org.andengine.c.d.c {
    final GameScene owner;

    SceneTouchListener(GameScene gameScene) {
        owner = gameScene;
    }

    @Override
    public boolean a(org.andengine.c.d.f scene, org.andengine.input.a.a_2 touchEvent) {

        if (touchEvent.f())
            owner.onTouchBegan(touchEvent);
        else if (touchEvent.h())
            owner.onTouchMoved(touchEvent);
        else
            owner.onTouchEnded(touchEvent);

        // Reports every touch as handled, whichever branch ran.
        return true;
    }
}
