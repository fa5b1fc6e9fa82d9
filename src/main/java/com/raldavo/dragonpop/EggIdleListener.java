/*
 * Listener for the x2 marker sequence; both callbacks are empty, so the sequence never changes the
 * egg.
 */
package com.raldavo.dragonpop;

import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.PressListener;

class EggIdleListener implements PressListener
{
	final Egg egg;
			
	EggIdleListener (Egg egg)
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
