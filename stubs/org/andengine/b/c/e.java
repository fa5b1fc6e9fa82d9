// Stand-in for the obfuscated game engine's screen orientation (org.andengine.b.c.e).
package org.andengine.b.c;

public enum e {
	PORTRAIT_FIXED
}
