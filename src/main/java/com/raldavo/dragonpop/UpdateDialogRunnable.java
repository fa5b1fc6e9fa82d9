/*
 * Shows a one-button alert saying an update is needed; the Ok button is wired to an
 * UpdateDialogOkListener built with this runnable.
 */
package com.raldavo.dragonpop;

import android.app.AlertDialog;

class UpdateDialogRunnable implements Runnable {
	final DragonPopActivity activity;
	
	UpdateDialogRunnable(DragonPopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		alertDialogBuilder.setTitle("Error");
		alertDialogBuilder.setMessage("Need to update");
		alertDialogBuilder.setPositiveButton("Ok", new UpdateDialogOkListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
