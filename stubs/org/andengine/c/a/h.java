// Stand-in for the obfuscated game engine's delay modifier (org.andengine.c.a.h).
package org.andengine.c.a;

public class h extends org.andengine.c.EntityModifier {
	public h(float duration) {
		this(duration, null);
	}

	public h(float duration, q listener) {
		super(duration, listener);
	}
}
