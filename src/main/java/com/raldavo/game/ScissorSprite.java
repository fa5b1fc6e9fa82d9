/*
 * Limits what super.a_ draws to a GLES2 scissor box of clipWidth by clipHeight at (clipX, clipY).
 * The corner goes through h and is multiplied by the camera ratios C()/p() and D()/q(), and y is
 * flipped because glScissor counts from the bottom. Width and height are read through the getters,
 * so WidthScaledScissorSprite and HeightScaledScissorSprite change the box without repeating this
 * method.
 */
package com.raldavo.game;

import android.opengl.GLES20;

import org.andengine.c.a_2;

public class ScissorSprite extends a_2 
{
	float clipX;
	float clipY;
	int clipWidth;
	int clipHeight;

	public ScissorSprite(float pX, float pY, float clipX, float clipY, int clipWidth, int clipHeight) 
	{
		super(pX, pY);
		this.clipX = clipX;
		this.clipY = clipY;
		this.setClipWidth(clipWidth);
		this.setClipHeight(clipHeight);
	}

	public int getClipWidth() {
		return clipWidth;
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
		int height = (int)(getClipHeight() * scaleRatioY);
		// Example at ratio 1: with D() 480, top 40 and clip height 100, bottom is 480 - 100 - 40 =
		// 340.
		int bottom = pCamera.D() - height - (int)top;
		
        pGLState.H();
        pGLState.j();
        // The width comes from getClipWidth, so a subclass override applies here.
        GLES20.glScissor((int) left, bottom, (int)(getClipWidth() * scaleRatioX), height );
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
