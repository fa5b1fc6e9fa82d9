// Stand-in for the obfuscated game engine's bitmap texture atlas (org.andengine.opengl.d.a.a.a_2):
// a texture of a given size that sources are placed on; nothing is uploaded.
package org.andengine.opengl.d.a.a;

import org.andengine.opengl.d.TextureManager;

public class a_2 implements org.andengine.opengl.d.b_2 {
	private final int width, height;

	public a_2(TextureManager manager, int width, int height) {
		this(manager, width, height, null);
	}

	public a_2(TextureManager manager, int width, int height, org.andengine.opengl.d.g options) {
		this.width = width;
		this.height = height;
	}

	public void a(org.andengine.opengl.d.a.a.a.d source, int x, int y) {
	}

	public void h() {
	}

	public void i() {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
