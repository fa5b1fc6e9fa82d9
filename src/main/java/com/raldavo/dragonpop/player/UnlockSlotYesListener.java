package com.raldavo.dragonpop.player;

import android.content.DialogInterface;

/**
 * Sends the unlock request for the slot the dialog offered.
 */
class UnlockSlotYesListener implements DialogInterface.OnClickListener {
    final UnlockSlotDialogTask task;

    UnlockSlotYesListener(UnlockSlotDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // No slot number is passed. The player's request works out which slot to unlock and checks
        // the coins.
        task.player.requestUnlockSlot(task.listener);
    }
}
