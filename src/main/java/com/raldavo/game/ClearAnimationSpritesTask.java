/*
 * Drains FrameSequenceSprite's pendingSprites, passing each to d, then clears removalQueued so a
 * later removal schedules a new task.
 */
package com.raldavo.game;

class ClearAnimationSpritesTask implements Runnable 
{
	final FrameSequenceSprite animation;
	
	ClearAnimationSpritesTask(FrameSequenceSprite anim)
	{
		animation = anim;
	}

	@Override
	public void run() 
	{
		for ( org.andengine.c.f.i sprite : animation.pendingSprites )
			animation.d( sprite );
		animation.pendingSprites.removeAllElements();
		animation.removalQueued = false;
	}
}
