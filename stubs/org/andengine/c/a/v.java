// Stand-in for the obfuscated game engine's move-by modifier (org.andengine.c.a.v).
package org.andengine.c.a;

import org.andengine.c.a_2;

public class v extends org.andengine.c.EntityModifier {
	private final float dx, dy;
	private float x0, y0;

	public v(float duration, float dx, float dy) {
		this(duration, dx, dy, null);
	}

	public v(float duration, float dx, float dy, q listener) {
		super(duration, listener);
		this.dx = dx;
		this.dy = dy;
	}

	protected void begin(a_2 e) {
		x0 = e.H();
		y0 = e.I();
	}

	protected void apply(a_2 e, float p) {
		e.b(x0 + dx * p, y0 + dy * p);
	}
}
