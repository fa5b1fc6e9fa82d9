// Stand-in for the obfuscated game engine's entity modifier: runs for a duration on the entity it
// is registered on, telling its listener when it starts and when it finishes.
package org.andengine.c;

import org.andengine.c.a.q;

public abstract class EntityModifier implements org.andengine.f.m.i<c_2> {
	private final float duration;
	private final q listener;
	private float elapsed;
	private boolean started, finished;

	protected EntityModifier(float duration, q listener) {
		this.duration = duration;
		this.listener = listener;
	}

	// Advances by dt and returns the time left over after finishing.
	public float step(float dt, a_2 e) {
		if (finished) return dt;
		if (!started) {
			started = true;
			begin(e);
			if (listener != null) listener.b(this, e);
		}
		float used = Math.min(dt, duration - elapsed);
		elapsed += used;
		apply(e, duration <= 0 ? 1 : elapsed / duration);
		if (elapsed >= duration) {
			finished = true;
			if (listener != null) listener.a(this, e);
		}
		return dt - used;
	}

	public boolean done() {
		return finished;
	}

	public void restart() {
		elapsed = 0;
		started = finished = false;
	}

	protected void begin(a_2 e) {
	}

	// p runs from 0 to 1 over the duration.
	protected void apply(a_2 e, float p) {
	}

	protected static void rotate(a_2 e, float degrees) {
		e.rotate(degrees);
	}
}
