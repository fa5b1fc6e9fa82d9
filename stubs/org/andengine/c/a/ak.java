// Stand-in for the obfuscated game engine's alpha modifier (org.andengine.c.a.ak): alpha from -> to.
package org.andengine.c.a;

import org.andengine.c.a_2;

public class ak extends org.andengine.c.EntityModifier {
	private final float from, to;

	public ak(float duration, float from, float to) {
		this(duration, from, to, null);
	}

	public ak(float duration, float from, float to, q listener) {
		super(duration, listener);
		this.from = from;
		this.to = to;
	}

	protected void apply(a_2 e, float p) {
		e.v(from + (to - from) * p);
	}
}
