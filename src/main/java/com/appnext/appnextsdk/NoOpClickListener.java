/*
 * Click listener with an empty handler, so a click on its view has no effect.
 */
package com.appnext.appnextsdk;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	NoOpClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
	}
}
