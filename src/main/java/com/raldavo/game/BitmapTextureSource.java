/*
 * Copies a Bitmap's pixels into an int array once, at construction, so that later calls can
 * rebuild ARGB_8888 bitmaps from that copy without the original bitmap.
 */
package com.raldavo.game;

import android.graphics.Bitmap;

public class BitmapTextureSource extends org.andengine.opengl.d.a.c.a implements org.andengine.opengl.d.a.a.a.d
{
	private final int[] pixels;
	
	public BitmapTextureSource( Bitmap bitmap )
	{
		super( 0, 0, bitmap.getWidth(), bitmap.getHeight() );
		// The layout is row-major with j entries per row: pixel (x, y) sits at x + y*j, so in a
		// 4-wide bitmap (1, 2) lands at index 9.
		pixels = new int [ j * k_3 ];
		for ( int y=0; y<k_3; y++ )
		{
			for ( int x=0; x<j; x++ )
			{
				pixels[ x + y * j ] = bitmap.getPixel(x, y);
			}
		}
		
	}

	@Override
	public Bitmap a(Bitmap.Config pBitmapConfig) 
	{
		return Bitmap.createBitmap(pixels, j, k_3, Bitmap.Config.ARGB_8888);
	}

	@Override
	public org.andengine.opengl.d.a.a.a.d a() 
	{
		return new BitmapTextureSource( Bitmap.createBitmap(pixels, j, k_3, Bitmap.Config.ARGB_8888) );
	}

	@Override
	public org.andengine.opengl.d.a.c.b b() {
		return a();
	}

}
