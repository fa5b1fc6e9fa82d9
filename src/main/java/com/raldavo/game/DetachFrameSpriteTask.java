/*
 * Deferred task that calls ag on the given FrameSequenceSprite when run.
 */
package com.raldavo.game;

class DetachFrameSpriteTask implements Runnable 
{
	final FrameSequenceSprite animation;
	
	DetachFrameSpriteTask(FrameSequenceSprite anim)
	{
		animation = anim;
	}

	@Override
	public void run() 
	{
		animation.ag();
	}
}
