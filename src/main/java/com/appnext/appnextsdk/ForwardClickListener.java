/*
 * Click listener that moves the owner's popup forward by calling showNextAd on click.
 */
package com.appnext.appnextsdk;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	ForwardClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		owner.showNextAd();
	}
}
