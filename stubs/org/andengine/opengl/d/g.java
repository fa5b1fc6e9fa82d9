// Stand-in for the obfuscated game engine's texture options (org.andengine.opengl.d.g).
package org.andengine.opengl.d;

public class g {
	public static final g b = new g();
}
