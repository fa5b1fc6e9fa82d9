/*
 * ScissorSprite variant that multiplies its clip width by scale and truncates the result; the box
 * keeps its left edge, e.g. width 200 at scale 0.5 clips to 100.
 */
package com.raldavo.game;

public class WidthScaledScissorSprite extends ScissorSprite
{
	float scale;
	
	public WidthScaledScissorSprite(float pX, float pY, float clipX, float clipY, int clipWidth, int clipHeight, float scale ) 
	{
		super(pX, pY, clipX, clipY, clipWidth, clipHeight);
		this.scale = scale;
	}

	@Override
	public int getClipWidth()
	{
		return (int)(clipWidth * scale);
	}
	
	public void setScale( float _scale )
	{
		scale = _scale;
	}
	
}
