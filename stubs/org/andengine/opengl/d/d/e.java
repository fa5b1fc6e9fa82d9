// Stand-in for the obfuscated game engine's texture-region factory (org.andengine.opengl.d.d.e).
package org.andengine.opengl.d.d;

import org.andengine.opengl.d.b_2;

public class e {
	// The whole texture.
	public static d a(b_2 texture) {
		return new d(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	// The region of the atlas where the source was placed at (x, y).
	public static d a(org.andengine.opengl.d.a.a.a_2 atlas, org.andengine.opengl.d.a.c.a source, int x, int y) {
		return new d(atlas, x, y, source.j, source.k_3);
	}
}
