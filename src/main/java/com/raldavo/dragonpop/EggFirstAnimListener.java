package com.raldavo.dragonpop;

import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.PressListener;

/**
 * Drives the first hatch: triggers hatchSound at a set frame, then restores the body when done.
 */
class EggFirstAnimListener implements PressListener
{
	final Egg egg;
	private final int animId;
			
	EggFirstAnimListener (Egg egg, int animId)
	{
		this.egg = egg;
		this.animId = animId;
	}
	
	@Override
	public void onPressed (FrameSequenceSprite animSprite)
	{
		// Fires once the animation reaches the given frame
		if (animSprite.getFrameIndex() == animId && Egg.hatchSound != null)
		{					
			Egg.hatchSound.j();
		}
	}
	
	@Override
	public void onReleased(FrameSequenceSprite animSprite)
	{
		// Shows the body again, which lets the next hatch pass its visibility check.
		animSprite.detachLater();
		egg.body.c (true);
		egg.firstAnim = null;
	}
}
