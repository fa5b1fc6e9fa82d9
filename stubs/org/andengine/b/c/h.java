// Stand-in for the obfuscated game engine's wake-lock option (org.andengine.b.c.h).
package org.andengine.b.c;

public enum h {
	SCREEN_ON
}
