// Stand-in for the obfuscated game engine's font (org.andengine.opengl.b.e): keeps the size
// that text measures with; face and colour, loading and unloading draw nothing here.
package org.andengine.opengl.b;

public class e {
	private final float size;

	public e(Object face, float size, int color) {
		this.size = size;
	}

	public void i() {
	}

	public void j() {
	}

	public float size() {
		return size;
	}
}
