/*
 * Click listener that hides the owner's web container by setting it to GONE, so it takes no layout
 * space.
 */
package com.appnext.appnextsdk;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
	final AppnextPopupView	owner;

	HideViewClickListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onClick(View v)
	{
		owner.webContainer.setVisibility(View.GONE);
	}
}
