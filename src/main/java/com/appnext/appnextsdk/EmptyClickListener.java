/*
 * Click listener whose handler does nothing; it only keeps a reference to the owner.
 */
package com.appnext.appnextsdk;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	EmptyClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
	}
}
