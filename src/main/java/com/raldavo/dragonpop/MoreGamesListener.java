/*
 * Touch handler for the energy bar's more-games button: it plays the button sound through the
 * bar's scene activity, then asks the activity to show an ad.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class MoreGamesListener implements TouchAreaListener
{
	final EnergyBar energyBar;
	
	MoreGamesListener (EnergyBar button)
	{
		this.energyBar = button;		
	}
	
	@Override
	public void onAreaTouched (MenuButton button, float touchX, float touchY)
	{
		energyBar.scene.activity.playSound ("button_up.mp3");
		((DragonPopActivity)DragonPopActivity.getInstance()).showAppnextAd();
	}
}
