package com.appnext.appnextsdk;

/**
 * Told when a show was asked for but the server has no ads.
 */
public interface NoAdsListener
{
	/**
	 * Called on the UI thread through NoAdsRunnable, and only while a show is pending.
	 */
	void onNoAds();
}
