/*
 * Advances the popup owner to its next ad when an outgoing animation ends. The spinner is hidden
 * while the animation runs. Afterwards the next ad's views slide in, or the owner loads ads once
 * the index passes the end of the list.
 */
package com.appnext.appnextsdk;

import android.view.View;
import android.view.animation.Animation;

class AdvanceAnimationListener implements Animation.AnimationListener {
	final AppnextPopupView	owner;

	AdvanceAnimationListener(AppnextPopupView owner)
	{
		this.owner = owner;
	}

	public void onAnimationEnd(Animation animation)
	{
		owner.loadingSpinner.startAnimation(owner.fadeInAnimation);
		owner.loadingSpinner.setVisibility(View.VISIBLE);
		owner.currentIndex++;
		// A negative index is pulled back to 0 when ads exist: for example, -2 steps to -1 and is
		// then clamped to 0.
		if (owner.currentIndex < 0 && owner.ads.size() > 0)
			owner.currentIndex = 0;
		if (owner.currentIndex < owner.ads.size())
		{
			owner.currentAd = owner.ads.get(owner.currentIndex);
			owner.refreshContent();
			owner.adImage.startAnimation(owner.slideInRightAnimation);
			owner.adDescription.startAnimation(owner.slideInRightAnimation);
			owner.adSubtitle.startAnimation(owner.slideInRightAnimation);
		}
		else
		{
			owner.loadAds();
		}
	}

	public void onAnimationRepeat(Animation animation)
	{
	}

	public void onAnimationStart(Animation animation)
	{
		owner.loadingSpinner.setVisibility(View.GONE);
		owner.animating = true;
	}
}
