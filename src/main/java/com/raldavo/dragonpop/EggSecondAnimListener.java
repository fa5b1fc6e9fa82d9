package com.raldavo.dragonpop;

import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.PressListener;

/**
 * Like the first-hatch listener, but triggers one entry of dragonSounds chosen by index.
 */
class EggSecondAnimListener implements PressListener
{
	final Egg egg;
	private final int animId;
	private final int index;
			
	EggSecondAnimListener (Egg egg, int animId, int index)
	{
		this.egg = egg;
		this.animId = animId;
		this.index = index;
	}
	
	@Override
	public void onPressed (FrameSequenceSprite animSprite)
	{
		// Fires once the animation reaches the given frame
		if (animSprite.getFrameIndex() == animId && Egg.dragonSounds.size() > 0)
		{					
			// Only the size is checked, so index must be below dragonSounds.size() or get() throws.
			Egg.dragonSounds.get(index).j();
		}
	}
	
	@Override
	public void onReleased(FrameSequenceSprite animSprite)
	{
		animSprite.detachLater();
		egg.body.c (true);
		egg.secondAnim = null;
	}
}
