/*
 * Five egg colors, with NUM as the count that randomColor multiplies by.
 */
package com.raldavo.dragonpop;

public enum EggColor
{
	BLUE,
	GREEN,
	PINK,
	RED,
	YELLOW,
	NUM	
}
