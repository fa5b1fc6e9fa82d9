/*
 * Yes button handler: it stores the rated flag as 1, then opens the app's store listing with a
 * market-scheme VIEW intent started from the shared activity instance rather than task.activity.
 */
package com.raldavo.dragonpop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateYesListener implements DialogInterface.OnClickListener {
    final RateDialogTask task;

    RateYesListener(RateDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        RaterDatabaseHelper databaseHelper = new RaterDatabaseHelper(task.activity);
        databaseHelper.setRated(1);

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=com.example.dragonpop"));
        DragonPopActivity.getInstance().startActivity(goToMarket);
    }
}
