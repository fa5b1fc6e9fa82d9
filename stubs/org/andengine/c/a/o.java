// Stand-in for the obfuscated game engine's fade-out modifier (org.andengine.c.a.o): alpha 1 -> 0.
package org.andengine.c.a;

public class o extends ak {
	public o(float duration, q listener) {
		super(duration, 1, 0, listener);
	}
}
