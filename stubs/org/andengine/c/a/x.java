// Stand-in for the obfuscated game engine's move-X modifier (org.andengine.c.a.x).
package org.andengine.c.a;

import org.andengine.c.a_2;

public class x extends org.andengine.c.EntityModifier {
	private final float from, to;

	public x(float duration, float from, float to) {
		super(duration, null);
		this.from = from;
		this.to = to;
	}

	protected void apply(a_2 e, float p) {
		e.c(from + (to - from) * p);
	}
}
