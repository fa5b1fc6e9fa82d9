// Stand-in for the obfuscated game engine's move-Y modifier (org.andengine.c.a.y).
package org.andengine.c.a;

import org.andengine.c.a_2;

public class y extends org.andengine.c.EntityModifier {
	private final float from, to;

	public y(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	protected void apply(a_2 e, float p) {
		e.d(from + (to - from) * p);
	}
}
