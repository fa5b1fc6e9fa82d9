/*
 * Handles the exit dialog's No button; onClick does nothing, so the activity stays open and the
 * dialog just closes.
 */
package com.raldavo.dragonpop;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {
	final ExitDialogRunnable dialog;
	
	ExitCancelListener(ExitDialogRunnable dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
