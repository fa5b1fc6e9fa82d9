/*
 * Click listener that hides the owner's popup through hidePopup.
 */
package com.appnext.appnextsdk;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	BackClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		owner.hidePopup();
	}
}
