/*
 * On a touch, logs an entry line with the owner's userId, plays the button sound and calls
 * showProfile on the owning LeaderboardEntry. It then logs an exit line. The exit line is written
 * only if showProfile returns normally.
 */
package com.raldavo.dragonpop;

import org.andengine.f.g.a;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class ProfileButtonAltListener implements TouchAreaListener {
    final LeaderboardEntry owner;

    ProfileButtonAltListener(LeaderboardEntry entry) {
        owner = entry;
    }

    @Override
    public void onAreaTouched(MenuButton button,
                              float touchAreaLocalX,
                              float touchAreaLocalY) {
        a.d("profileButton entered: " + owner.userId);
        DragonPopActivity.getInstance().playSound("button_up.mp3");
        owner.showProfile();
        a.d("profileButton ended: " + owner.userId);

    }
}
