/*
 * Click listener that steps the owner's popup back to the previous ad on each click.
 */
package com.appnext.appnextsdk;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	ExitClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		owner.showPreviousAd();
	}
}
