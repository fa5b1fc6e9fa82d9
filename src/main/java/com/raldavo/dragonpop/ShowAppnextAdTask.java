/*
 * Creates the activity's Appnext banner popup on first run, setting its app ID, then shows it
 * unless it is already shown; showAppnextAd posts this to the UI thread.
 */
package com.raldavo.dragonpop;

class ShowAppnextAdTask implements Runnable {
    final DragonPopActivity activity;

    ShowAppnextAdTask(DragonPopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.appnextBanner == null) {
            activity.appnextBanner = new com.appnext.appnextsdk.AppnextPopupView(activity);
            activity.appnextBanner.setAppID("YOUR_APPNEXT_APP_ID");
        }
        if(!activity.appnextBanner.isShown())
            activity.appnextBanner.showPopup();
    }
}
