package com.raldavo.game;

/**
 * One WORD of the localization file: its text, the font file and size it is drawn with, and the
 * offsets that move it from the position a scene gives.
 */
public class LocalizedWord 
{
	/**
	 * id is package-visible and has no getter, so only com.raldavo.game reads it. Every field is
	 * fixed once built.
	 */
	final String id;
	private final String text;
	private final String font;
	private final int fontSize;
	private final float offsetX;
	private final float offsetY;
	
	public LocalizedWord( String id, String text, String font, int fontSize, float offsetX, float offsetY )
	{
		this.id = id;
		this.text = text;
		this.font = font;
		this.fontSize = fontSize;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public String getText()
	{
		return text;
	}
	
	public String getFont()
	{
		return font;
	}
	
	public int getFontSize()
	{
		return fontSize;
	}
	
	public float getOffsetX()
	{
		return offsetX;
	}
	
	public float getOffsetY()
	{
		return offsetY;
	}
}
