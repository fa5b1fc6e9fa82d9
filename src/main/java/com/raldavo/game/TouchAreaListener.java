/*
 * Callback that receives a touched MenuButton and the touch point in the touch area's local
 * coordinates.
 */
package com.raldavo.game;

public interface TouchAreaListener
{
	public void onAreaTouched(final MenuButton button, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
