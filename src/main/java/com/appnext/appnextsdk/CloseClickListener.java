/*
 * Click listener that moves the owner's popup back one ad through showPreviousAd.
 */
package com.appnext.appnextsdk;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	CloseClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.showPreviousAd();
	}
}
