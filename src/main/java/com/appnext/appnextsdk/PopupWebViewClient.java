package com.appnext.appnextsdk;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens market links from the popup's web view in the store and closes the web view.
 */
class PopupWebViewClient extends WebViewClient
{
	final AppnextPopupView	owner;

	PopupWebViewClient(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Returning false leaves every other url, http ones included, to load in the web view as
		// usual.
		if (url.startsWith("market://"))
		{
			owner.openUrl(url);
			owner.webContainer.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
}
