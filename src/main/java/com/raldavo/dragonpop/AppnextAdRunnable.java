/*
 * Lazily builds the Appnext popup view, stores it on the activity so later runs reuse it and its
 * app id, then shows it unless it is already showing.
 */
package com.raldavo.dragonpop;

class AppnextAdRunnable implements Runnable {
	final DragonPopActivity activity;
	
	AppnextAdRunnable(DragonPopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if(activity.appnextInterstitial == null) {
			activity.appnextInterstitial = new com.appnext.appnextsdk.AppnextPopupView(activity);
			activity.appnextInterstitial.setAppID("YOUR_APPNEXT_APP_ID");
		}
		
		if(!activity.appnextInterstitial.isShown()) {
			activity.appnextInterstitial.showPopup();
		}
	}
}
