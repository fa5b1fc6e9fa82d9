/*
 * Runnable that hides the owner's loading overlay when one exists, then clears the current ad's
 * locked flag after logging the step.
 */
package com.appnext.appnextsdk;

import android.util.Log;
import android.view.View;

class DisableLockRunnable implements Runnable {
	final AppnextPopupView	owner;

	DisableLockRunnable(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		Log.v("", "disable lock");
		if (owner.loadingOverlay != null)
		{
			owner.loadingOverlay.setVisibility(View.GONE);
		}
		owner.currentAd.locked = false;
	}
}
