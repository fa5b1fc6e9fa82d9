/*
 * Feeds touches to the owner's gesture detector, exposing the touched view through lastTouchedView
 * only for the length of that call.
 */
package com.appnext.appnextsdk;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener
{
	final AppnextPopupView	owner;

	TouchForwardListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		owner.lastTouchedView = v;
		boolean ret_ = owner.gestureDetector.onTouchEvent(event);
		owner.lastTouchedView = null;
		return ret_;
	}
}
