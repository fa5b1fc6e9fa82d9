/*
 * Plays the button sound and opens the friend-request dialog when a request-energy button is
 * touched, building it on the UI thread through ShowRequestDialogTask.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class RequestEnergyClickListener implements TouchAreaListener
{
	final LeaderBoardLayer owner;
	
	RequestEnergyClickListener(LeaderBoardLayer owner)
	{
		this.owner = owner;
	}
	
	// button that sends request for help
	@Override
	public void onAreaTouched(MenuButton pressedButton, 
			float localX, float localY) {
		
		owner.scene.activity.playSound("button_up.mp3");
		DragonPopActivity.getInstance().runOnUiThread(new ShowRequestDialogTask(this));
		return;			
	}
};
