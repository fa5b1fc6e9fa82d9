/*
 * Click listener that calls the owner's hidePopup on each click to hide the popup.
 */
package com.appnext.appnextsdk;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	PreviousClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		owner.hidePopup();
	}
}
