/*
 * Builds ordered frame lists from numbered image names, either through the activity's
 * loadTextureRegion or through the given source's a method.
 */
package com.raldavo.game;

import java.util.Vector;

public class TextureFrames 
{
	public static Vector<org.andengine.opengl.d.d.d> loadFrames(String prefix, int start, int end)
	{
		Vector<org.andengine.opengl.d.d.d> frames = new Vector<org.andengine.opengl.d.d.d>();
		FacebookGameActivity activity = FacebookGameActivity.getInstance();
		for ( int i=start; i<=end; i++ )
		{
			// Names are the prefix, then "00", then an index of at least two digits, with both
			// ends included: start 1 with prefix walk gives walk0001.png, index 100 gives
			// walk00100.png, and start greater than end gives an empty list.
			String texId = prefix + String.format( "00%02d", i ) + ".png";
			org.andengine.opengl.d.d.d source = activity.loadTextureRegion( texId);
			frames.add( source );
		}
		return frames;
	}
	
	public static Vector<org.andengine.opengl.d.d.d> loadFramesFrom(String prefix, int start, int end, org.andengine.d.a.a.a.a.a.j textureSource )
	{
		Vector<org.andengine.opengl.d.d.d> frames = new Vector<org.andengine.opengl.d.d.d>();
		for ( int i=start; i<=end; i++ )
		{
			String texId = prefix + String.format( "00%02d", i ) + ".png";
			org.andengine.opengl.d.d.d source = textureSource.a( texId);
			frames.add( source );
		}
		return frames;
	}

}
