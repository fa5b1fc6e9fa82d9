/*
 * Changes the back button image as it is touched. ACTION_DOWN shows the pressed image when the
 * owner's index is above 0. ACTION_UP or ACTION_CANCEL restores the disabled image at index 0, or
 * the normal image for any later ad.
 */
package com.appnext.appnextsdk;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class BackButtonTouchListener implements View.OnTouchListener
{
	final AppnextPopupView	owner;

	BackButtonTouchListener(AppnextPopupView owner)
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

		// False keeps the event flowing to the view's own click handling.
		return false;
	}
}
