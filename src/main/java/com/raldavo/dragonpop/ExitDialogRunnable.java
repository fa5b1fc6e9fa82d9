/*
 * Builds and shows a Yes/No exit confirmation for the activity, passing itself to both button
 * listeners so they can reach the activity through it.
 */
package com.raldavo.dragonpop;

import android.app.AlertDialog;

class ExitDialogRunnable implements Runnable {
	final DragonPopActivity activity;
	
	ExitDialogRunnable(DragonPopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		alertDialogBuilder.setTitle("Warning!");
		alertDialogBuilder.setMessage("Are you sure you want to exit?");
		alertDialogBuilder.setPositiveButton("Yes", new ExitConfirmListener(this));
		alertDialogBuilder.setNegativeButton("No", new ExitCancelListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
}
