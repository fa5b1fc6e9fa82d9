/*
 * Touch handler for a leaderboard row's side button: it logs entry and exit with the row's userId,
 * plays the button sound and runs toggleCounter.
 */
package com.raldavo.dragonpop;

import org.andengine.f.g.a;
import com.raldavo.game.MenuButton;
import com.raldavo.game.TouchAreaListener;

class LeaderboardSideButtonListener implements TouchAreaListener
{
	final LeaderboardEntry row;
	
	LeaderboardSideButtonListener (LeaderboardEntry row)
	{
		this.row = row;
	}
	
	@Override
	public void onAreaTouched (MenuButton button, float touchX, float touchY)
	{
		a.d ("sideButton entered: " + row.userId);
		DragonPopActivity.getInstance().playSound ("button_up.mp3");
		row.toggleCounter();
		a.d ("sideButton ended: " + row.userId);
	}
}
