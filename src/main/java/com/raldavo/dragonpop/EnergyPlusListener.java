/*
 * Touch handler for the energy bar's plus button: it plays the button sound through the bar's
 * scene activity, then shows a fixed placeholder message.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class EnergyPlusListener implements TouchAreaListener
{
	final EnergyBar energyBar;
	
	EnergyPlusListener (EnergyBar button)
	{
		this.energyBar = button;		
	}
	
	@Override
	public void onAreaTouched (MenuButton button, float touchX, float touchY)
	{
		energyBar.scene.activity.playSound ("button_up.mp3");
		DragonPopActivity.getInstance().showMessage ("Sorry", "Coming soon", "Ok");
	}
}
