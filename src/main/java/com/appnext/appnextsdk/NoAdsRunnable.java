package com.appnext.appnextsdk;

/**
 * Posted to the UI thread when the server has no ads: tells the no-ads listener about a pending
 * show and clears it.
 */
class NoAdsRunnable implements Runnable {
	final AppnextPopupView	owner;

	NoAdsRunnable(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		// With no listener the show stays pending. With one, the listener is told once and the
		// show is cleared.
		if (owner.pendingShow == true && owner.noAdsListener != null)
		{
			owner.noAdsListener.onNoAds();
			owner.pendingShow = false;
		}
	}
}
