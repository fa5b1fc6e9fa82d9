package com.appnext.appnextsdk;

/**
 * One ad from the ad server, with the click and impression state of the popup.
 */
class AdData
{
	String title, description, subtitle, buttonText, thumbnailUrl;
	String campaign, id, packageName, activityName, pubApp, pubAppRoot;
	String affLink, affLink1, zoneId, callbackId;
	boolean shouldTerminate, webview, showBadge, closeOnClick;
	/**
	 * Each flag belongs to this one ad. onAdClick starts a click only while clicked is false.
	 */
	boolean clicking, clicked, impressionSent, locked;
}
