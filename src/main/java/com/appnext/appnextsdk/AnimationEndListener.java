/*
 * Calls the owner's hideView when an animation ends, so a view is hidden only after its exit
 * animation has finished.
 */
package com.appnext.appnextsdk;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {
	final AppnextPopupView	owner;

	AnimationEndListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onAnimationStart(Animation animation)
	{
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationEnd(Animation animation)
	{
		owner.hideView();
	}
}
