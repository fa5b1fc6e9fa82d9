/*
 * Click listener that skips ahead by calling the owner's showNextAd on click.
 */
package com.appnext.appnextsdk;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	SkipClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.showNextAd();
	}
}
