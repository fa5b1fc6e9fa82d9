// Stand-in for the obfuscated game engine's shape base (width, height and hit test of sprites,
// texts and rectangles; the blend function draws nothing here).
package org.andengine.c;

public class Shape extends a_2 {
	private float width, height;

	public Shape(float x, float y, float width, float height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}

	public float g() {
		return width;
	}

	public float j() {
		return height;
	}

	public void a(int src, int dst) {
	}

	// Hit test in scene coordinates.
	public boolean a(float x, float y) {
		float[] p = toLocal(x, y);
		return p[0] >= 0 && p[1] >= 0 && p[0] < width && p[1] < height;
	}

	protected void resize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	float centreX() {
		return width / 2;
	}

	float centreY() {
		return height / 2;
	}
}
