// Stand-in for the obfuscated game engine's texture region (org.andengine.opengl.d.d.d): a
// rectangle of a texture.
package org.andengine.opengl.d.d;

import org.andengine.opengl.d.b_2;

public class d implements b {
	private final b_2 texture;
	private final float x, y, width, height;

	public d(b_2 texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public b_2 i() {
		return texture;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
