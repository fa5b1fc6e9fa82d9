package com.raldavo.dragonpop;

import java.util.TimerTask;

/**
 * TimerTask that calls the owner entry's updateCounter each time its Timer fires it, on that
 * Timer's background thread.
 */
class GameTimerTask extends TimerTask {
    final LeaderboardEntry owner;

    GameTimerTask(LeaderboardEntry entry) {
        owner = entry;
    }

    @Override
    public void run() {
        owner.updateCounter();
    }
}
