/*
 * Ties a hiding animation to the banner: the spinner fades out when it starts, and when it ends
 * the spinner is removed and the banner's animating flag is cleared.
 */
package com.appnext.appnextsdk;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener
{
	
	final AppnextPopupView banner;
	
	HideAnimationListener(AppnextPopupView bannerInstance)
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
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
}
