package com.raldavo.dragonpop;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends the user to the store page, where the newer version the server asks for can be installed.
 */
class UpdateDialogOkListener implements DialogInterface.OnClickListener {
    final UpdateDialogRunnable task;

    UpdateDialogOkListener(UpdateDialogRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // A market: url opens the store app. The package id is written here, not read from the
        // running app.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=com.example.dragonpop"));
        task.activity.startActivity(goToMarket);
    }
}
