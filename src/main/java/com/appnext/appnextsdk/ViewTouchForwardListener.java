/*
 * Routes touch events into the owner's gesture detector, setting lastTouchedView just for the
 * detector call and clearing it afterwards.
 */
package com.appnext.appnextsdk;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchForwardListener implements View.OnTouchListener
{
	final AppnextPopupView	owner;

	ViewTouchForwardListener(AppnextPopupView owner)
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
