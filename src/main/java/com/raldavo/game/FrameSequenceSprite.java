/*
 * Plays a sequence of texture regions by swapping in a new child sprite for each frame. a_ builds
 * the first sprite; after that, each update tick counts frameTimer down, and when it reaches zero
 * the tick builds a sprite for the next region. The old sprite is hidden and queued in
 * pendingSprites, and one ClearAnimationSpritesTask per batch later drains that queue through the
 * activity. loopCount sets the number of passes, with -1 meaning forever. Nothing advances until
 * start is called, and the optional listener is told of every frame change and of the end.
 */
package com.raldavo.game;

import java.util.Vector;

import org.andengine.c.a_2;

public class FrameSequenceSprite extends a_2
{
	private org.andengine.opengl.d.d.d currentFrame;
	private int frameIndex;
	private int loopsRemaining;
	private float frameTimer;
	private int loopCount;
	private boolean loop = false;
	/**
	 * Sprites replaced but not yet removed; shared with ClearAnimationSpritesTask, which drains
	 * it.
	 */
	Vector< org.andengine.c.f.i > pendingSprites = new Vector< org.andengine.c.f.i >();
	/**
	 * True while a drain task is outstanding, so a burst of frame changes queues only one task.
	 */
	boolean removalQueued = false;
	
	private org.andengine.opengl.e.g bufferManager;
	/**
	 * The default is 0.042 s per frame, about 24 frames per second.
	 */
	private float frameDuration = 0.042f;
	private Vector<org.andengine.opengl.d.d.d> frames;
	private org.andengine.c.f.i currentSprite;
	private boolean playing = false;
	private PressListener listener;

	public FrameSequenceSprite(float pX, float pY, int loops, Vector<org.andengine.opengl.d.d.d> frames )
	{
		this( pX, pY, loops, frames, null );
	}

	public FrameSequenceSprite(float pX, float pY, int loops, Vector<org.andengine.opengl.d.d.d> frames, PressListener plistener )
	{
		loopCount = loops;
		listener = plistener;
		
		K = pX;
		L = pY;

		this.frames = frames;
		bufferManager = FacebookGameActivity.getInstance().J();
		
	
		a_();
	}
	
	/**
	 * The sprite is queued here instead of removed at once, and only the first one queued since
	 * the last drain schedules a task.
	 */
	private void scheduleRemoval( org.andengine.c.f.i sprite )
	{
		sprite.c(false);
		pendingSprites.add( sprite );
		if ( !removalQueued )
		{
			removalQueued = true;
			FacebookGameActivity.getInstance().a( new ClearAnimationSpritesTask( this ) );
		}
	}
	
	public int getFrameIndex()
	{
		return frameIndex;
	}
	
	public void setFrameDuration(float duration )
	{
		frameDuration = duration;
	}
	
	/**
	 * The flag is read only when a sprite is built, so a change applies from the next frame's
	 * sprite on.
	 */
	public void setLoop( boolean _loop )
	{
		loop = _loop;
	}
	
	@Override
	public void a_()
	{
		// Restores the loop count and rewinds to region 0 with a full frame of time before the
		// first sprite is built.
		loopsRemaining = loopCount;
		frameIndex = 0;
		frameTimer = frameDuration;
		currentFrame = frames.elementAt( frameIndex );
		currentSprite = new org.andengine.c.f.i( 0.0F, 0.0F, currentFrame, bufferManager );
	  c( currentSprite );
  	if ( loop )
  		currentSprite.a( 770, 771 );
  	currentSprite.v( ab() );
	}
	
	@Override 
  protected void b(float pSecondsElapsed)
  {
		super.b(pSecondsElapsed);
		
		// loopsRemaining hits 0 only after the last pass, so a finished sequence stops here; a
		// loopCount of 0 never advances at all.
		if ( playing && loopsRemaining != 0 )
		{
			// The timer resets to a full duration instead of carrying over the overshoot, so a
			// slow tick advances at most one frame.
			frameTimer -= pSecondsElapsed;
			if ( frameTimer <= 0 )
			{
				frameTimer = frameDuration;
				frameIndex++;
				if ( frameIndex >= frames.size() )
				{
					if ( loopsRemaining == -1 ) // forever
					{
						frameIndex = 0;
					}
					else 
					{
						// Example: loopCount 2 with 3 regions shows 0,1,2,0,1,2, then the next
						// expiry removes the sprite and calls onReleased.
						loopsRemaining--;
						if ( loopsRemaining == 0 )
						{
							scheduleRemoval( currentSprite );
							// With currentSprite null and loopsRemaining 0, the guard above stops
							// any later tick from reaching this sprite.
							currentSprite = null;
							if ( listener != null )
								listener.onReleased(this);
							return;
						}
						frameIndex = 0;
					}
				}
				currentFrame = frames.elementAt(frameIndex);
				// The previous sprite is queued before the new one is added, so currentSprite
				// always holds the newest sprite and older ones wait in the queue.
				scheduleRemoval( currentSprite );
				org.andengine.c.f.i sprite = new org.andengine.c.f.i( 0.0F, 0.0F, currentFrame, bufferManager );
				currentSprite = sprite;
		  	c( sprite );
	    	if ( loop )
	    		sprite.a( 770, 771 );
	    	sprite.v( ab() );
				if ( listener != null )
					listener.onPressed(this);
			}
		}
  }
	
	public void start()
	{
		playing = true;
	}
	
	public void stop()
	{
		// Dropping the listener means no further callbacks, even if start is called again.
		playing = false;
		listener = null;
	}
	
	public void detachLater()
	{
		FacebookGameActivity.getInstance().a( new DetachFrameSpriteTask( this ) );
	}

	public void detachFromParentLater()
	{
		FacebookGameActivity.getInstance().a( new DetachFromParentTask( this ) );
	}

}
