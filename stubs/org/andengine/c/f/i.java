// Stand-in for the obfuscated game engine's sprite (org.andengine.c.f.i): a shape the size of its
// texture region, and a touch area.
package org.andengine.c.f;

public class i extends org.andengine.c.Shape implements org.andengine.c.d.d {
	private final org.andengine.opengl.d.d.b region;
	private boolean flipX, flipY;

	public i(float x, float y, org.andengine.opengl.d.d.b region, org.andengine.opengl.e.g vbo) {
		super(x, y, region.getWidth(), region.getHeight());
		this.region = region;
	}

	/**
	 * Flips kept; nothing is drawn.
	 */
	public void a(boolean flipX, boolean flipY) {
		this.flipX = flipX;
		this.flipY = flipY;
	}

	public void i(boolean flipX) {
		this.flipX = flipX;
	}

	public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
		return false;
	}
}
