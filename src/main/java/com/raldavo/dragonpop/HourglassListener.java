/*
 * Listener for the hourglass marker sequence; both callbacks are empty, so the egg keeps its
 * marker until stopHourglass or setColor removes it.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.PressListener;

class HourglassListener implements PressListener
{
	final Egg egg;
			
	HourglassListener (Egg egg)
	{
		this.egg = egg;
	}
	
	@Override
	public void onPressed (FrameSequenceSprite animSprite)
	{
	
	}
	
	@Override
	public void onReleased(FrameSequenceSprite animSprite)
	{
	
	}
}
