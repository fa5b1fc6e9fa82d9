// Stand-in for the obfuscated game engine's texture-pack region (org.andengine.d.a.a.a.a.a.k).
package org.andengine.d.a.a.a.a.a;

public class k extends org.andengine.opengl.d.d.d {
	private final String source;

	public k(org.andengine.opengl.d.b_2 texture, float x, float y, float width, float height, String source) {
		super(texture, x, y, width, height);
		this.source = source;
	}
}
