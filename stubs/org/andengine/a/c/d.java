// Stand-in for the obfuscated game engine's sound manager (org.andengine.a.c.d): the master volume
// and the sounds made on it; d() pauses them all, e() resumes them.
package org.andengine.a.c;

import java.util.ArrayList;
import java.util.List;

public class d {
	private final List<a_2> sounds = new ArrayList<a_2>();
	private float volume = 1;

	public float a() {
		return volume;
	}

	/**
	 * Kept, but no sound is played.
	 */
	public void a(float volume) {
		this.volume = volume;
	}

	public void add(a_2 sound) {
		sounds.add(sound);
	}

	public void b(a_2 sound) {
		sounds.remove(sound);
		sound.release();
	}

	public void d() {
		for (a_2 s : sounds) s.pause(true);
	}

	public void e() {
		for (a_2 s : sounds) s.pause(false);
	}
}
