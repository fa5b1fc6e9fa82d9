// Stand-in for the obfuscated game engine's ratio resolution policy (org.andengine.b.c.a.e).
package org.andengine.b.c.a;

public class e {
	/**
	 * Ignores the ratio; nothing is scaled here.
	 */
	public e(float width, float height) {
	}
}
