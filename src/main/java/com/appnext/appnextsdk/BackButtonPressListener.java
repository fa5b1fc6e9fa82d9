/*
 * Swaps the back button image on touch. On ACTION_DOWN it shows the pressed image, but only past
 * index 0. On release or cancel it shows the disabled image at index 0 and the normal image
 * otherwise.
 */
package com.appnext.appnextsdk;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class BackButtonPressListener implements View.OnTouchListener
{
	final AppnextPopupView	owner;

	BackButtonPressListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN)
		{
			if (owner.currentIndex > 0)
				((ImageView) v).setImageDrawable(owner.loadAssetImage("back_btn_p.png"));
		}
		else if (android.view.MotionEvent.ACTION_UP == event.getAction() || android.view.MotionEvent.ACTION_CANCEL == event.getAction())
		{
			if (owner.currentIndex == 0)
				owner.backButton.setImageDrawable(owner.loadAssetImage("back_btn_disabled.png"));
			else
				owner.backButton.setImageDrawable(owner.loadAssetImage("back_btn_.png"));
		}

		// Returning false leaves the event unconsumed, so the view's click handling still receives
		// the tap.
		return false;
	}
}
