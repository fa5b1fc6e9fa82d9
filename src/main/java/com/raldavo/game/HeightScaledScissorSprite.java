/*
 * ScissorSprite variant that multiplies its clip height by scale and truncates the result, e.g.
 * height 200 at scale 0.5 clips to 100 rows.
 */
package com.raldavo.game;

public class HeightScaledScissorSprite extends ScissorSprite 
{
	float scale;
	
	public HeightScaledScissorSprite(float pX, float pY, float clipX, float clipY, int clipWidth, int clipHeight, float scale ) 
	{
		super(pX, pY, clipX, clipY, clipWidth, clipHeight);
		this.scale = scale;
	}

	public void setScale( float _scale )
	{
		scale = _scale;
	}
		
	@Override
	public int getClipHeight()
	{
		return (int)(clipHeight * scale);
	}
	
}
