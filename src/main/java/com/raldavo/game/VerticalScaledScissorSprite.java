/*
 * Limits what super.a_ draws to a GLES2 scissor box whose height is clipHeight times scale. The
 * corner goes through h and is multiplied by the camera ratios, and y is flipped for glScissor.
 * Because bottom is computed from the unscaled height, the lower edge of the full clip stays fixed
 * and a smaller scale trims from the top.
 */
package com.raldavo.game;

import android.opengl.GLES20;

import org.andengine.c.a_2;

public class VerticalScaledScissorSprite extends a_2 
{
	float clipX;
	float clipY;
	int clipWidth;
	int clipHeight;
	float scale;

	public VerticalScaledScissorSprite(float pX, float pY, float clipX, float clipY, int clipWidth, int clipHeight, float scale) 
	{
		super(pX, pY);
		this.clipX = clipX;
		this.clipY = clipY;
		this.setClipWidth(clipWidth);
		this.setClipHeight(clipHeight);
		this.scale = scale;
	}

	public int getClipWidth() {
		return clipWidth;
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
		
		// GLES2 Scissor does not use top/left/right/bottom, but instead left/bottom/width/height
		int width = (int)(getClipWidth() * scaleRatioX);
		int height = (int)(clipHeight * scaleRatioY);
		// Example at ratio 1: D() 800, top 100, clipHeight 200 and scale 0.5 give bottom 500 and
		// scaledHeight 100, so only screen rows 200 to 300 of the full 100 to 300 stay drawn.
		int scaledHeight = (int)(getScaledHeight() * scaleRatioY);
		int bottom = pCamera.D() - height - (int)top;
		
        pGLState.H();
        pGLState.j();
        GLES20.glScissor((int) left, bottom, width, scaledHeight );
        super.a_(pGLState, pCamera);
        pGLState.k();
        pGLState.I();		
	}

	public int getScaledHeight() {
		return (int)(clipHeight * scale);
	}

	public void setClipHeight(int clipHeight) {
		this.clipHeight = clipHeight;
	}
}
