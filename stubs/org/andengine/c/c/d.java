// Stand-in for the obfuscated game engine's rectangle (org.andengine.c.c.d).
package org.andengine.c.c;

public class d extends org.andengine.c.Shape {
	public d(float x, float y, float width, float height, org.andengine.opengl.e.g vbo) {
		super(x, y, width, height);
	}
}
