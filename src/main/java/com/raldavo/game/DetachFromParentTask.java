/*
 * Deferred task that calls ag on the sprite's E() result when run.
 */
package com.raldavo.game;

class DetachFromParentTask implements Runnable 
{
	final FrameSequenceSprite animation;
	
	DetachFromParentTask(FrameSequenceSprite anim)
	{
		animation = anim;
	}

	@Override
	public void run() 
	{
		animation.E().ag();
	}
}
