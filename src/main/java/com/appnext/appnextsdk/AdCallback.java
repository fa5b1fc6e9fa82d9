package com.appnext.appnextsdk;

/**
 * Told when the popup is shown and when it is hidden.
 */
public interface AdCallback
{
	/**
	 * Called from showPopup after the popup becomes visible and filled.
	 */
	void onPopupShown();

	void onPopupHidden();
}
