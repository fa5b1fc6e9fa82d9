package com.raldavo.dragonpop.player;

import android.app.AlertDialog;

import com.raldavo.dragonpop.GameConfig;
import com.raldavo.game.FacebookGameActivity;

/**
 * Asks whether to unlock the next item slot for its price. Yes sends the unlock request, which
 * checks the slots and coins itself; No leaves everything as it is.
 */
class UnlockSlotDialogTask implements Runnable {
    final OnlinePlayer player;
    final GameDataListener listener;

    UnlockSlotDialogTask(OnlinePlayer player, GameDataListener listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Offers the slot after those already unlocked. Its price comes from the config key
        // slot_N_price, so slot_2_price when one slot is open.
        int slot = player.getSlots() + 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(FacebookGameActivity.getInstance());

        builder.setTitle("Unlock slot");
        builder.setMessage("Unlock slot " + slot + " for "
                + GameConfig.getInstance().getString("slot_" + slot + "_price") + " coins?");
        builder.setPositiveButton("Yes", new UnlockSlotYesListener(this));
        // A null listener means No only dismisses the dialog.
        builder.setNegativeButton("No", null);
        builder.create().show();
    }
}
