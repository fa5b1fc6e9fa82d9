/*
 * Shows a rating prompt on the activity with Yes, Later and No buttons, and each listener gets
 * this task so it can reach the activity. showRateDialog posts it to the UI thread.
 */
package com.raldavo.dragonpop;

import android.app.AlertDialog;

class RateDialogTask implements Runnable {
    final DragonPopActivity activity;

    RateDialogTask(DragonPopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);  

        builder.setTitle("Thank you for playing");
        builder.setMessage("Would you like to rate 5 stars for Dragon Pop?");
        builder.setPositiveButton("Yes", new RateYesListener(this));
        builder.setNeutralButton("Later", new RateLaterListener(this));
        builder.setNegativeButton("No", new RateNoListener(this));
        builder.create().show();
    }
}
