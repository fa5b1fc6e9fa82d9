// Stand-in for the obfuscated game engine's timer handler (org.andengine.b.b.d.b): calls its
// callback once its seconds have passed.
package org.andengine.b.b.d;

import org.andengine.b.b.UpdateHandler;

public class b implements UpdateHandler {
	private final float seconds;
	private final a callback;
	private float elapsed;
	private boolean fired;

	public b(float seconds, a callback) {
		this.seconds = seconds;
		this.callback = callback;
	}

	public void onUpdate(float dt) {
		if (fired) return;
		elapsed += dt;
		if (elapsed >= seconds) {
			fired = true;
			callback.a(this);
		}
	}
}
