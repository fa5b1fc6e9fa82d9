/*
 * Recolors a view's rounded background as it is touched: the press color on ACTION_DOWN, and the
 * release color on ACTION_UP or ACTION_CANCEL. Both colors are parsed from strings.
 */
package com.appnext.appnextsdk;

import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.MotionEvent;
import android.view.View;

class ColorTouchListener implements View.OnTouchListener
{
	final AppnextPopupView	owner;
	private final String	pressColor;
	private final String	releaseColor;

	ColorTouchListener(AppnextPopupView owner, String pressColor, String releaseColor)
	{
		this.owner = owner;
		this.pressColor = pressColor;
		this.releaseColor = releaseColor;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		// A fresh drawable with a 5-pixel corner radius is built on every event, including moves
		// that leave the background unchanged.
		PaintDrawable drawable = new PaintDrawable();
		drawable.setCornerRadius(5);

		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN)
		{
			drawable.getPaint().setColor(Color.parseColor(pressColor));
			v.setBackgroundDrawable(drawable);
		}

		if (event.getAction() == android.view.MotionEvent.ACTION_UP || event.getAction() == android.view.MotionEvent.ACTION_CANCEL)
		{
			drawable.getPaint().setColor(Color.parseColor(releaseColor));
			v.setBackgroundDrawable(drawable);
		}

		// Not consuming the event lets the view's click handling still fire.
		return false;
	}
}
