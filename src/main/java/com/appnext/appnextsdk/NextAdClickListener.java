/*
 * Click listener that hands every click to the owner's onAdClick handler.
 */
package com.appnext.appnextsdk;

import android.view.View;

class NextAdClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	NextAdClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		owner.onAdClick();
	}
}
