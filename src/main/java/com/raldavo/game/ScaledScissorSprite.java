/*
 * Limits what super.a_ draws to a GLES2 scissor box whose width is clipWidth times scale. The
 * corner (clipX, clipY) goes through h and is multiplied by the camera ratios C()/p() and D()/q(),
 * and y is flipped because glScissor counts from the bottom. Unlike ScissorSprite, the box keeps
 * its right edge at left + clipWidth*ratio, so a smaller scale trims from the left.
 */
package com.raldavo.game;

import android.opengl.GLES20;

import org.andengine.c.a_2;

public class ScaledScissorSprite extends a_2 
{
	float clipX;
	float clipY;
	int clipWidth;
	int clipHeight;
	float scale;

	public ScaledScissorSprite(float pX, float pY, float clipX, float clipY, int clipWidth, int clipHeight, float scale) 
	{
		super(pX, pY);
		this.clipX = clipX;
		this.clipY = clipY;
		this.setClipWidth(clipWidth);
		this.setClipHeight(clipHeight);
		this.scale = scale;
	}

	public int getScaledWidth() {
		return (int)(clipWidth * scale);
	}
	
	public void setScale( float _scale )
	{
		scale = _scale;
	}

	public void setClipWidth(int clipWidth) {
		this.clipWidth = clipWidth;
	}

	@Override
	protected void a_( final org.andengine.opengl.util.e pGLState, final org.andengine.b.a.b pCamera ) 
    {
		float scaleRatioX = pCamera.C() / pCamera.p();
		float scaleRatioY = pCamera.D() / pCamera.q();
		
		// Don't forget to transform the pixels
		float[] pos = h(clipX, clipY);
		float left = pos[0] * scaleRatioX;
		float top = pos[1] * scaleRatioY;
		// Example at ratio 1: left 100, clipWidth 200 and scale 0.25 give width 50 and right 300,
		// so the box x becomes 250 and the box covers 250 to 300.
		float right = left + (clipWidth * scaleRatioX);
		
		// GLES2 Scissor does not use top/left/right/bottom, but instead left/bottom/width/height
		int width = (int)(getScaledWidth() * scaleRatioX);
		int height = (int)(getClipHeight() * scaleRatioY);
		// Subtracting from D() flips y: with D() 800, top 100 and height 50, bottom is 650.
		int bottom = pCamera.D() - height - (int)top;
		
		right = right - width;
		
        pGLState.H();
        pGLState.j();
        GLES20.glScissor((int) right, bottom, width, height );
        super.a_(pGLState, pCamera);
        pGLState.k();
        pGLState.I();		
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public void setClipHeight(int clipHeight) {
		this.clipHeight = clipHeight;
	}
}
