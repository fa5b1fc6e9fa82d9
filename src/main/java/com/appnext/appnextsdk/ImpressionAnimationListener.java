/*
 * Handles the spinner like a hiding animation, but when it ends it also starts an ImpressionTask
 * for the current ad unless that ad's impressionSent flag is already set, which ImpressionTask
 * sets.
 */
package com.appnext.appnextsdk;

import android.view.View;
import android.view.animation.Animation;

class ImpressionAnimationListener implements Animation.AnimationListener
{
	
	final AppnextPopupView banner;
	
	ImpressionAnimationListener(AppnextPopupView bannerInstance)
	{
		this.banner = bannerInstance;
	}
	
	@Override
	public void onAnimationStart(Animation animation) 
	{
		this.banner.loadingSpinner.startAnimation(this.banner.fadeOutAnimation);
	}
	
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		this.banner.loadingSpinner.setVisibility(View.GONE);
		this.banner.animating = false;
		if (this.banner.currentAd.impressionSent == false)
		{
			new ImpressionTask(this.banner).execute();
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
}
