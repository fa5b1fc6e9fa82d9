// Stand-in for the obfuscated game engine's engine options (org.andengine.b.c.b): camera, audio
// options and wake lock.
package org.andengine.b.c;

public class b {
	private final org.andengine.b.a.b camera;
	private final AudioOptions audio = new AudioOptions();
	private h wakeLock;

	/**
	 * Fullscreen, orientation and policy are dropped.
	 */
	public b(boolean fullscreen, e orientation, org.andengine.b.c.a.e policy, org.andengine.b.a.b camera) {
		this.camera = camera;
	}

	public AudioOptions d() {
		return audio;
	}

	public void a(h wakeLock) {
		this.wakeLock = wakeLock;
	}

	public h wakeLock() {
		return wakeLock;
	}

	public org.andengine.b.a.b camera() {
		return camera;
	}
}
