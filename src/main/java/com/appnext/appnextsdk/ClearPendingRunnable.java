/*
 * Runnable that clears the owner's handler field by setting it to null.
 */
package com.appnext.appnextsdk;

class ClearPendingRunnable implements Runnable {
	final AppnextPopupView	owner;

	ClearPendingRunnable(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		owner.handler = null;
	}
}
