/*
 * Models one tappable egg with two child layers: eggLayer holds the body sprite and the hatch
 * animations, and effectLayer holds the x2 and hourglass marker animations. Both constructors end
 * in reset, which zeroes the fall state and calls setColor; setColor rebuilds the body and stops
 * every marker and hatch sequence. Hatching has two stages, and both stages run only while
 * body.y() is true. Each calls body.c(false) and starts a frame sequence whose listener plays a
 * sound at one frame, then calls body.c(true) and clears the animation field. The textures and
 * sounds are static and shared by all eggs, so firstAnimTexture must be set before any egg is
 * built.
 */
package com.raldavo.dragonpop;

import java.util.Vector;

import org.andengine.f.g.a;
import com.raldavo.game.FrameSequenceSprite;
import com.raldavo.game.TextureFrames;

public class Egg extends org.andengine.c.a_2
{
	/**
	 * Supplies the body region, looked up by file name in createBody, and the frames for both
	 * hatch stages.
	 */
	public static org.andengine.d.a.a.a.a.a.j firstAnimTexture;
	/**
	 * Frame source for the x2 and hourglass marker sequences only.
	 */
	public static org.andengine.d.a.a.a.a.a.j idleAnimTexture;
	
	/**
	 * Stays null until assigned elsewhere; while it is null the first-hatch listener plays
	 * nothing.
	 */
	public static org.andengine.a.c.a_2 hatchSound = null;	
	/**
	 * Indexed by the index that hatchSecond picks (0 to 4); while it is empty the second hatch
	 * plays nothing.
	 */
	public static Vector<org.andengine.a.c.a_2> dragonSounds = new Vector<org.andengine.a.c.a_2>();
	
	/**
	 * Together with deltaY, reset is the only code here that writes this; any nonzero value makes
	 * isMoving true.
	 */
	public float vy;
	public float deltaY;
	
	
	EggColor color;
	/**
	 * Replaced on every setColor, and null only until the first one runs.
	 */
	org.andengine.c.f.i body = null;
	
	/**
	 * Package-private so the hatch listeners can null it when their sequence is released.
	 */
	FrameSequenceSprite firstAnim = null;
	FrameSequenceSprite secondAnim = null;
	
	private FrameSequenceSprite idleAnim = null;
	private FrameSequenceSprite hourglassAnim = null;
			
	private org.andengine.c.a_2 eggLayer = new org.andengine.c.a_2();
	private org.andengine.c.a_2 effectLayer = new org.andengine.c.a_2();
	
	public Egg (EggColor color)
	{
		c (eggLayer);
		c (effectLayer);
		reset (color);
	}
	
	public Egg ()
	{
		c (eggLayer);
		c (effectLayer);
		randomize();
	}
	
	/**
	 * Loads frames 1..count of nameId and passes animId to the listener as the frame index at
	 * which hatchSound plays.
	 */
	private void createFirstAnim (float offsetX, float offsetY, String nameId, int count, final int animId)
	{
		Vector<org.andengine.opengl.d.d.d> easyFrames = TextureFrames.loadFramesFrom (nameId, 1, count, firstAnimTexture);
		firstAnim = new FrameSequenceSprite (offsetX, offsetY, 1, easyFrames, new EggFirstAnimListener(this, animId));
		eggLayer.c (firstAnim);
		firstAnim.start();
	}

	/**
	 * Also reads firstAnimTexture; index goes to the listener, which uses it to pick the
	 * dragonSounds entry.
	 */
	private void createSecondAnim (float offsetX, float offsetY, String nameId, int count, final int animId, final int index)
	{
		Vector<org.andengine.opengl.d.d.d> easyFrames = TextureFrames.loadFramesFrom (nameId, 1, count, firstAnimTexture);
		secondAnim = new FrameSequenceSprite (offsetX, offsetY, 1, easyFrames, new EggSecondAnimListener(this, animId, index));
		eggLayer.c (secondAnim);
		secondAnim.start();
	}
	
	/**
	 * NUM.ordinal() is 5, so Math.random()*5 truncates to 0..4 and picks BLUE through YELLOW with
	 * equal odds; NUM itself is never returned.
	 */
	public static EggColor randomColor()
	{
		return EggColor.values() [(int)(Math.random()*EggColor.NUM.ordinal())];
	}
	
	/**
	 * Maps the color to the first frame of its egg strip and an x offset (GREEN is shifted by
	 * -0.5, every other color by 0), then wraps that region in a new sprite.
	 */
	public static org.andengine.c.f.i createBody (EggColor color)
	{
		org.andengine.d.a.a.a.a.a.k textureRegion = null;
		String textureName = null;
		float offsetX = 0.0f;
		switch (color)
		{
			case YELLOW:
				textureName = "egg_yellow0001.png";
				offsetX = 0.0f;
			break;
			
			case RED:
				textureName = "egg_red0001.png";
				offsetX = 0.0f;
			break;

			case PINK:
				textureName = "egg_pink0001.png";
				offsetX = 0.0f;
			break;
			
			case GREEN:
				textureName = "egg_green0001.png";
				offsetX = -0.5f;
			break;
			
			case BLUE:
				textureName = "egg_blue0001.png";
				offsetX = 0.0f;
			break;
			
			default:
				a.c ("Fatal Error", "INVALID EGG COLOR");
			break;
		}		
		
	
		textureRegion = firstAnimTexture.a (textureName);
		
		return new org.andengine.c.f.i (offsetX,0,textureRegion, DragonPopActivity.getInstance().J());
	}

	public EggColor getColor()
	{
		return color;
	}
		
	/**
	 * Clearing the fall speed and step makes isMoving() false again before the egg is shown.
	 */
	public void reset (EggColor color)
	{
		vy = 0;
		deltaY = 0;
		setColor (color);
		c (true);
	}
	
	/**
	 * The test is inclusive on all four edges, so a point exactly at H() + body.g() still counts.
	 */
	public boolean contains (float pScreenX, float pScreenY)
	{
		return pScreenX >= H() && pScreenX <= H() + body.g() &&
			   pScreenY >= I() && pScreenY <= I() + body.j ();
	}
	
	/**
	 * The old body goes to eggLayer.d before it is replaced, so eggLayer holds one body at a time.
	 * Markers are stopped only when present because their stop methods do no null check. Any hatch
	 * sequence is stopped and cleared, so a recolored egg keeps no leftover animation.
	 */
	public void setColor (EggColor color)
	{
		if (body != null)
		{
			eggLayer.d (body);
		}
		
		this.color = color;	
		body = createBody (this.color);
		eggLayer.c (body);		
		
		
		if (idleAnim != null)
		{
			stopIdle();
		}
	
		if (hourglassAnim != null)
		{
			stopHourglass();		
		}

		if (firstAnim != null)
		{
			firstAnim.stop();
			firstAnim.detachLater();
			firstAnim = null;
		}

		if (secondAnim != null)
		{
			secondAnim.stop();
			secondAnim.detachLater();
			secondAnim = null;
		}
		
	}

	public void randomize()
	{
		EggColor newColor = randomColor();
		reset (newColor);
	}
		
	/**
	 * Calling body.c(false) first means a repeat call finds body.y() false and does nothing until
	 * the listener's release calls body.c(true). For example, RED loads egg_red frames 1..19 and
	 * plays hatchSound when the frame index reaches 10.
	 */
	public void hatchFirst()
	{
		if (body.y())
		{
			body.c (false);
			
			String frameName = null;
			int frameCount = 24;
			int finalFrame = 12;
			float offsetX = 0.0f;
			
			switch (color)
			{
				case YELLOW:
					frameName = "egg_yellow";
					frameCount = 20;
					finalFrame = 12;
					offsetX = 0.0f;
				break;
				
				case RED:
					frameName = "egg_red";
					frameCount = 19;
					finalFrame = 10;
					offsetX = 0.0f;
				break;

				case PINK:
					frameName = "egg_pink";
					frameCount = 24;
					finalFrame = 16;
					offsetX = 0.0f;
				break;
				
				case GREEN:
					frameName = "egg_green";
					frameCount = 15;
					finalFrame = 7;
					offsetX = -0.5f;
				break;
				
				case BLUE:
					frameName = "egg_blue";
					frameCount = 24;
					finalFrame = 12;
					offsetX = 0.0f;
				break;
				
				default:
					a.c ("Fatal Error", "INVALID EGG COLOR");
				break;
			}
			
	
			createFirstAnim (offsetX, 0, frameName, frameCount, finalFrame);

		}
	}

	/**
	 * Same guard as hatchFirst. For example, BLUE loads 47 egg_blue_dragon frames at (3.5, -0.5)
	 * and plays dragonSounds.get(3) at frame 35.
	 */
	public void hatchSecond()
	{
		if (body.y())
		{
			body.c (false);
			
			String frameName = null;
			int frameCount = 0;
			int finalFrame = 35;
			float offsetX = 0.0f;
			float offsetY = 0.0f;
			int index = 1;
			
			switch (color)
			{
				case YELLOW:
					frameName = "egg_yellow_dragon";
					frameCount = 58;
					finalFrame = 35;
					offsetX = -4.9f;
					offsetY = 1.5f;
					// index selects which entry of dragonSounds the listener triggers; PINK keeps
					// the default of 1.
					index = 0;
				break;
				
				case RED:
					frameName = "egg_red_dragon";
					frameCount = 55;
					finalFrame = 16;
					offsetX = 3.0f;
					offsetY = -3.0f;
					index = 4;
				break;

				case PINK:
					frameName = "egg_pink_dragon";
					frameCount = 60;
					finalFrame = 25;
					offsetX = 2.9f;
					offsetY = -7.5f;
				break;
				
				case GREEN:
					frameName = "egg_green_dragon";
					frameCount = 65;
					finalFrame = 35;
					offsetX = 2.8f;
					offsetY = 0.5f;
					index = 2;
				break;
				
				case BLUE:
					frameName = "egg_blue_dragon";
					frameCount = 47;
					finalFrame = 35;
					offsetX = 3.5f;
					offsetY = -0.5f;
					index = 3;
				break;
				
				default:
					a.c ("Fatal Error", "INVALID EGG COLOR");
					frameCount = 1;
					index = 0;
				break;
			}
			
	
			createSecondAnim (offsetX, offsetY, frameName, frameCount, finalFrame, index);

		}
	}

	/**
	 * Plays 25 x2_idle frames at (-8, -8) in effectLayer; isX2 stays true until stopIdle or
	 * setColor clears idleAnim.
	 */
	public void makeX2 ()
	{
		Vector<org.andengine.opengl.d.d.d> easyFrames = TextureFrames.loadFramesFrom ("x2_idle", 1, 25, idleAnimTexture);
		idleAnim = new FrameSequenceSprite (-8,-8,-1, easyFrames, new EggIdleListener(this));
		effectLayer.c (idleAnim);
		idleAnim.start();		
	}

	/**
	 * Callers must check isX2() first; idleAnim is dereferenced without a null check.
	 */
	public void stopIdle()
	{
		idleAnim.detachLater();
		effectLayer.d (idleAnim);
		idleAnim = null;
	}
	
	public boolean isX2()
	{
		return idleAnim != null;
	}
	
	/**
	 * Plays 29 hourglass_idle frames at (-1, 10); isHourglass stays true until stopHourglass or
	 * setColor clears the field.
	 */
	public void makeHourglass()
	{
		Vector<org.andengine.opengl.d.d.d> easyFrames = TextureFrames.loadFramesFrom ("hourglass_idle", 1, 29, idleAnimTexture);
		hourglassAnim = new FrameSequenceSprite (-1,10,-1,easyFrames, new HourglassListener(this));
		effectLayer.c (hourglassAnim);
		hourglassAnim.start();
	}

	/**
	 * Like stopIdle, this dereferences the field directly, so callers must check isHourglass
	 * first.
	 */
	public void stopHourglass()
	{
		hourglassAnim.detachLater();
		effectLayer.d (hourglassAnim);
		hourglassAnim = null;		
	}

	public boolean isHourglass()
	{
		return hourglassAnim != null;
	}
	
	/**
	 * Any nonzero fall speed or step counts as moving; reset() zeroes both.
	 */
	public boolean isMoving()
	{
		return vy != 0.0f || deltaY != 0.0f;
	}

	/**
	 * An ordinary egg: no x2 or hourglass marker, and not falling.
	 */
	public boolean isIdle()
	{
		return !isX2() && !isHourglass() && !isMoving();
	}

	/**
	 * This is the same flag that both hatch methods test before starting.
	 */
	public boolean isBodyVisible()
	{
		return body.y();
	}
	
}
