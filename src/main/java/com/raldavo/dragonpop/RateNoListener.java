/*
 * No button handler: it stores the rated flag as 1 through RaterDatabaseHelper, the same value the
 * Yes button stores.
 */
package com.raldavo.dragonpop;

import android.content.DialogInterface;

class RateNoListener implements DialogInterface.OnClickListener {
    final RateDialogTask task;

    RateNoListener(RateDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RaterDatabaseHelper databaseHelper = new RaterDatabaseHelper(task.activity);
        databaseHelper.setRated(1);
    }

}
