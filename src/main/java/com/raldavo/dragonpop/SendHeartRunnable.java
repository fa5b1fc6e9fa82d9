/*
 * Opens a Facebook requests dialog on the activity with the active session. The dialog is
 * addressed to the owner's userId and carries a give_heart data tag and a fixed title and message.
 * A RequestCompleteListener holding this runnable sends energy once the request completes.
 */
package com.raldavo.dragonpop;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

class SendHeartRunnable implements Runnable {
    final LeaderboardEntry owner;

    SendHeartRunnable(LeaderboardEntry entry) {
        owner = entry;
    }

    @Override
    public void run() {
        Bundle params = new Bundle();
        params.putString("title", "Dragon Pop");
        params.putString("data", "give_heart");
        params.putString("to", owner.userId);
        params.putString("message", "Here you go. A free energy.");
        params.putString("frictionless", "1");

        new WebDialog.RequestsDialogBuilder(DragonPopActivity.getInstance(),
                                             Session.getActiveSession(), params).
                setOnCompleteListener(new RequestCompleteListener(this)).build().show();
    }
}
