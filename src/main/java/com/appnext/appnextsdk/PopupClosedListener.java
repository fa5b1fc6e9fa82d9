package com.appnext.appnextsdk;

/**
 * Told when the popup is closed.
 */
public interface PopupClosedListener
{
	/**
	 * Takes no arguments, so a listener shared by several popups cannot tell which one closed.
	 */
	void onPopupClosed();
}
