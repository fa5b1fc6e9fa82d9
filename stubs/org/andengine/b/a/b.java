// Stand-in for the obfuscated game engine's camera (org.andengine.b.a.b): the 480 x 800 scene
// area and the size in pixels of the view showing it.
package org.andengine.b.a;

public class b {
	private final float width, height;
	private int surfaceWidth, surfaceHeight;

	/**
	 * Ignores x and y, unlike the engine.
	 */
	public b(float x, float y, float width, float height) {
		this.width = width;
		this.height = height;
		surfaceWidth = (int) width;
		surfaceHeight = (int) height;
	}

	public float p() {
		return width;
	}

	public float q() {
		return height;
	}

	public int C() {
		return surfaceWidth;
	}

	public int D() {
		return surfaceHeight;
	}

	public void setSurfaceSize(int w, int h) {
		if (w > 0 && h > 0) {
			surfaceWidth = w;
			surfaceHeight = h;
		}
	}
}
