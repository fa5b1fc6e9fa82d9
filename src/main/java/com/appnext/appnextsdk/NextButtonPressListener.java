/*
 * Shows the pressed next-button image on ACTION_DOWN and the normal image on ACTION_UP or
 * ACTION_CANCEL. Unlike the back button, it has no disabled state.
 */
package com.appnext.appnextsdk;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class NextButtonPressListener implements View.OnTouchListener
{
	final AppnextPopupView	owner;

	NextButtonPressListener(AppnextPopupView owner)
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

		// Returning false lets the button's click listener still run.
		return false;
	}
}
