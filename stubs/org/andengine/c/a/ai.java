// Stand-in for the obfuscated game engine's rotation modifier (org.andengine.c.a.ai), in degrees.
package org.andengine.c.a;

import org.andengine.c.a_2;

public class ai extends org.andengine.c.EntityModifier {
	private final float from, to;

	public ai(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	protected void apply(a_2 e, float p) {
		rotate(e, from + (to - from) * p);
	}
}
