// Stand-in for the obfuscated game engine's music (org.andengine.a.b.a_2): nothing is heard; keeps
// playing and looping as state. j() plays, k() pauses, m() stops, n() releases, p() is playing.
package org.andengine.a.b;

public class a_2 {
	private final String file;
	private boolean playing, looping, released;

	public a_2(String file) {
		this.file = file;
	}

	public void a(boolean loop) {
		looping = loop;
	}

	public boolean isLooping() {
		return looping;
	}

	public void j() {
		if (!released) playing = true;
	}

	public void k() {
		playing = false;
	}

	public void m() {
		playing = false;
	}

	public void n() {
		playing = false;
		released = true;
	}

	public boolean p() {
		return playing;
	}
}
