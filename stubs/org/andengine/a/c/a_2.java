// Stand-in for the obfuscated game engine's sound (org.andengine.a.c.a_2): nothing is heard; j()
// counts a play (while neither paused nor released).
package org.andengine.a.c;

public class a_2 {
	private final String file;
	private int plays;
	private boolean paused, released;

	public a_2(String file) {
		this.file = file;
	}

	public void j() {
		if (!paused && !released) plays++;
	}

	public int playCount() {
		return plays;
	}

	public boolean isPaused() {
		return paused;
	}

	void pause(boolean paused) {
		this.paused = paused;
	}

	void release() {
		released = true;
	}
}
