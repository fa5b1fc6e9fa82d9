// Stand-in for the obfuscated game engine's font (org.andengine.opengl.b.e): typeface or asset,
// size and colour; i() loads, j() unloads.
package org.andengine.opengl.b;

public class e {
	private final Object face;
	private final float size;
	private final int color;
	private boolean loaded;

	public e(Object face, float size, int color) {
		this.face = face;
		this.size = size;
		this.color = color;
	}

	public void i() {
		loaded = true;
	}

	public void j() {
		loaded = false;
	}

	public float size() {
		return size;
	}
}
