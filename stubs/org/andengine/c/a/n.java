// Stand-in for the obfuscated game engine's fade-in modifier (org.andengine.c.a.n): alpha 0 -> 1.
package org.andengine.c.a;

public class n extends ak {
	public n(float duration) {
		this(duration, null);
	}

	public n(float duration, q listener) {
		super(duration, 0, 1, listener);
	}
}
