/*
 * Builds four bands that cover everything outside an inner rectangle given by leftEdge, topEdge,
 * rightEdge and bottomEdge within a screenWidth by screenHeight area. The top and bottom bands
 * span the full width, while the side bands span only the height between them, so no corner area
 * belongs to two bands. Each band can be hidden on its own, and blink gives all four the same
 * repeating two-step sequence.
 */
package com.raldavo.game;

import org.andengine.c.a_2;

public class BorderOverlay extends a_2
{
	org.andengine.c.c.d topBand;
	org.andengine.c.c.d bottomBand;
	org.andengine.c.c.d leftBand;
	org.andengine.c.c.d rightBand;
	
	public BorderOverlay( float screenWidth, float screenHeight, float leftEdge, float topEdge, float rightEdge, float bottomEdge ) 
	{
		super();

		FacebookGameActivity activity = FacebookGameActivity.getInstance();
		
		topBand = new org.andengine.c.c.d( 0.0F, 0.0F, screenWidth, topEdge, activity.J() );
		topBand.a( 0.0F, 0.0F, 0.0F );
		topBand.v( 0.5f );
		c( topBand );
		
		// The bottom band starts at bottomEdge and fills the rest of the height, e.g. with
		// screenHeight 800 and bottomEdge 700 it starts at y 700 and is 100 tall.
		bottomBand = new org.andengine.c.c.d( 0.0F, bottomEdge, screenWidth, screenHeight - bottomEdge, activity.J() );
		bottomBand.a( 0.0F, 0.0F, 0.0F );
		bottomBand.v( 0.5f );
		c( bottomBand );
		
		leftBand = new org.andengine.c.c.d( 0.0F, topEdge, leftEdge, bottomEdge - topEdge, activity.J() );
		leftBand.a( 0.0F, 0.0F, 0.0F );
		leftBand.v( 0.5f );
		c( leftBand );

		// The right band runs from rightEdge to the screen edge, e.g. with screenWidth 480 and
		// rightEdge 400 it is 80 wide; its height matches the left band's, bottomEdge - topEdge.
		rightBand = new org.andengine.c.c.d( rightEdge, topEdge, screenWidth - rightEdge, bottomEdge - topEdge, activity.J() );
		rightBand.a( 0.0F, 0.0F, 0.0F );
		rightBand.v( 0.5f );
		c( rightBand );
	}
	
	public void hideTop()
	{
		topBand.c( false );
	}

	public void hideBottom()
	{
		bottomBand.c( false );
	}

	public void hideLeft()
	{
		leftBand.c( false );
	}

	public void hideRight()
	{
		rightBand.c( false );
	}

	/**
	 * Blinks the four bands without end: each fades from half to a fifth of full opacity and back.
	 */
	public void startAnimation()
	{
		blink( 0.5f, 0.2f );
	}

	/**
	 * The same blink half a period out of phase, so that two overlays shown at once take turns.
	 */
	public void startAlternateAnimation()
	{
		blink( 0.2f, 0.5f );
	}

	private void blink( float from, float to )
	{
		// Both public starters use this loop and differ only in argument order, so the alternate
		// sequence runs the same two 0.5 steps in reverse order.
		for ( org.andengine.c.c.d band : new org.andengine.c.c.d[] { topBand, bottomBand, leftBand, rightBand } )
		{
			band.v( from );
			band.a( new org.andengine.c.a.t( new org.andengine.c.a.al(
					new org.andengine.c.a.ak( 0.5f, from, to ), new org.andengine.c.a.ak( 0.5f, to, from ) ) ) );
		}
	}
}
