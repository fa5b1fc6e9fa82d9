/*
 * Swaps the next-button image between pressed on ACTION_DOWN and normal on release or cancel. It
 * does not check the owner's index.
 */
package com.appnext.appnextsdk;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class NextButtonTouchListener implements View.OnTouchListener
{
	final AppnextPopupView	owner;

	NextButtonTouchListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN)
		{
			((ImageView) v).setImageDrawable(owner.loadAssetImage("next_btn_p.png"));
		}
		else if (android.view.MotionEvent.ACTION_UP == event.getAction() || android.view.MotionEvent.ACTION_CANCEL == event.getAction())
		{
			((ImageView) v).setImageDrawable(owner.loadAssetImage("next_btn_.png"));
		}

		// The event is left unconsumed so the click still reaches the view.
		return false;
	}
}
