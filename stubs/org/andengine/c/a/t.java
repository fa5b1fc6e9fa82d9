// Stand-in for the obfuscated game engine's loop modifier (org.andengine.c.a.t): repeats its
// modifier for ever.
package org.andengine.c.a;

import org.andengine.c.EntityModifier;
import org.andengine.c.a_2;

public class t extends EntityModifier {
	private final EntityModifier inner;

	public t(EntityModifier inner) {
		super(0, null);
		this.inner = inner;
	}

	public float step(float dt, a_2 e) {
		float left = inner.step(dt, e);
		while (inner.done()) {
			inner.restart();
			if (left <= 0 || left >= dt) break;
			dt = left;
			left = inner.step(dt, e);
		}
		return 0;
	}

	public boolean done() {
		return false;
	}
}
