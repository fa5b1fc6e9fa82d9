/*
 * The three display states a button can take: normal, pressed or disabled.
 */
package com.raldavo.game;

public enum ButtonState
{
	NORMAL, PRESSED, DISABLED
}
