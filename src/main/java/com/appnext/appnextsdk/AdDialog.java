package com.appnext.appnextsdk;

import android.content.Context;

/**
 * Starts a popup with an app id, either showing it once its ads are loaded or only loading them.
 */
class AdDialog
{
	private boolean showWhenLoaded;

	AdDialog(Context context)
	{
	}

	void configureForShow()
	{
		showWhenLoaded = true;
	}

	void configureForLoad()
	{
		showWhenLoaded = false;
	}

	/**
	 * Setting the app id starts the load. Show mode also asks to show the popup.
	 */
	void start(AppnextPopupView view, String appId)
	{
		view.setAppID(appId);
		// While the ads load, showPopup marks the show as pending.
		if (showWhenLoaded)
			view.showPopup();
	}
}
