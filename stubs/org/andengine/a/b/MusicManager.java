// Stand-in for the obfuscated game engine's music manager (returned by org.andengine.e.a.c.O()):
// the music master volume.
package org.andengine.a.b;

public class MusicManager {
	private float volume = 1;

	public float a() {
		return volume;
	}

	public void a(float volume) {
		this.volume = volume;
	}
}
