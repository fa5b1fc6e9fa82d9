// Stand-in for the obfuscated game engine's audio options (returned by org.andengine.b.c.b.d()); no
// sound is played, so the choices are not kept.
package org.andengine.b.c;

public class AudioOptions {
	private final SoundOptions sound = new SoundOptions();

	public void a(boolean needsSound) {
	}

	public void b(boolean needsMusic) {
	}

	public SoundOptions a() {
		return sound;
	}
}
