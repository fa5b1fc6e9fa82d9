// Stand-in for the obfuscated game engine's audio options (returned by org.andengine.b.c.b.d()).
package org.andengine.b.c;

public class AudioOptions {
	private final SoundOptions sound = new SoundOptions();
	private boolean needsSound, needsMusic;

	public void a(boolean needsSound) {
		this.needsSound = needsSound;
	}

	public void b(boolean needsMusic) {
		this.needsMusic = needsMusic;
	}

	public SoundOptions a() {
		return sound;
	}
}
