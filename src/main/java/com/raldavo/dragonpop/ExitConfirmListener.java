/*
 * Handles the exit dialog's Yes button by finishing the activity held by the ExitDialogRunnable
 * that built the dialog.
 */
package com.raldavo.dragonpop;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ExitDialogRunnable dialog;
	
	ExitConfirmListener(ExitDialogRunnable dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.activity.finish();
	}
}
