/*
 * Later button handler: it does nothing, so the dialog closes and no rated flag is stored.
 */
package com.raldavo.dragonpop;

import android.content.DialogInterface;

class RateLaterListener implements DialogInterface.OnClickListener {
    final RateDialogTask task;

    RateLaterListener(RateDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
