// Stand-in for the obfuscated game engine's scroll detector (org.andengine.input.a.b.j): a drag
// counts once it has moved more than 10 units from where it went down.
package org.andengine.input.a.b;

import org.andengine.input.a.a_2;

public class j {
	private final k listener;
	private float lastX, lastY;
	private boolean down, scrolling;

	public j(k listener) {
		this.listener = listener;
	}

	public boolean b(a_2 event) {
		float dx = event.b() - lastX, dy = event.c() - lastY;
		if (event.f()) {
			down = true;
			scrolling = false;
		} else if (!down) {
			return false;
		} else if (event.h()) {
			if (scrolling) {
				listener.b(this, 0, dx, dy);
			} else if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
				scrolling = true;
				listener.a(this, 0, dx, dy);
			} else {
				return true;
			}
		} else {
			if (scrolling) listener.c(this, 0, dx, dy);
			down = scrolling = false;
		}
		lastX = event.b();
		lastY = event.c();
		return true;
	}
}
