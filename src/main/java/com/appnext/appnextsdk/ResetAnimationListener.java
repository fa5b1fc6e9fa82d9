/*
 * Clears the banner's animating flag once the animation it listens to ends; start and repeat do
 * nothing.
 */
package com.appnext.appnextsdk;

import android.view.animation.Animation;

class ResetAnimationListener implements Animation.AnimationListener
{
	
	final AppnextPopupView banner;
	
	ResetAnimationListener(AppnextPopupView bannerInstance)
	{
		this.banner = bannerInstance;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {}
	
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		this.banner.animating = false;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
}
