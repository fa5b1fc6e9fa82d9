// Stand-in for the obfuscated game engine's base atlas source (org.andengine.opengl.d.a.c.a):
// j is the width, k_3 the height.
package org.andengine.opengl.d.a.c;

public abstract class a implements b {
	public int j, k_3;
	private final int texX, texY;

	public a(int texX, int texY, int width, int height) {
		this.texX = texX;
		this.texY = texY;
		j = width;
		k_3 = height;
	}
}
