/*
 * Drives the switch to the previous ad in the list. While the outgoing animation runs, the spinner
 * is hidden and animating is set; when it ends, currentIndex is decremented and the ad at that
 * index is shown and slid in. Going below zero, e.g. from 0 to -1, makes the lookup throw and the
 * popup is closed instead.
 */
package com.appnext.appnextsdk;

import android.view.View;
import android.view.animation.Animation;

class NextAdAnimationListener implements Animation.AnimationListener 
{
	
	final AppnextPopupView banner;
	
	NextAdAnimationListener(AppnextPopupView bannerInstance)
	{
		this.banner = bannerInstance;
	}
	
	@Override
	public void onAnimationStart(Animation animation) 
	{
		this.banner.loadingSpinner.setVisibility(View.GONE);
		this.banner.animating = true;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) 
	{
		try
		{
			this.banner.currentIndex--;
			this.banner.currentAd = this.banner.ads.get(this.banner.currentIndex);
			this.banner.refreshContent();
			
			this.banner.adImage.startAnimation(this.banner.slideInLeftAnimationAlt);
			this.banner.adDescription.startAnimation(this.banner.slideInLeftAnimationAlt);
			this.banner.adSubtitle.startAnimation(this.banner.slideInLeftAnimationAlt);
		}
		catch (Exception e)
		{
			this.banner.hidePopup();
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {}
	
}
